package unnamed;

import android.content.Context;

/**
 * Hands out the one NetworkHelper of the process.
 */
public final class NetworkHelperFactory {
  private static NetworkHelper helper;

  public static synchronized NetworkHelper getInstance(Context context) {
    if (helper == null) {
      helper = new NetworkHelper(context);
    }
    return helper;
  }
}
