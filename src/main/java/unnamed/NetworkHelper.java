/*
 * Answers connectivity questions from the ConnectivityManager's active network, read fresh on each
 * call so the answers follow network changes.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether a network is connected, and whether it is Wi-Fi.
 */
public class NetworkHelper {
  private Context context;

  NetworkHelper(Context context) {
    // Keeps the application context, so the helper that the factory holds for the process keeps no
    // activity alive.
    this.context = context.getApplicationContext();
  }

  private NetworkInfo activeNetwork() {
    // Null when no network is active, which both checks treat as not connected.
    return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
  }

  public boolean isNetworkAvailable() {
    NetworkInfo info = activeNetwork();
    return info != null && info.isConnected();
  }

  public boolean isWifi() {
    NetworkInfo info = activeNetwork();
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
