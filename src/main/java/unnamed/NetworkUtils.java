/*
 * Fetches the ConnectivityManager once, in a static initializer, from the application instance, so
 * the application must exist before this class is first used. isNetworkAvailable is true whenever
 * there is active network info.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.video.VideoApplication;

/**
 * 网络工具类
 * 
 *
 */
public final class NetworkUtils {
	private static ConnectivityManager connectivityManager = null;
    static {
        connectivityManager = (ConnectivityManager) VideoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable() {
        return connectivityManager.getActiveNetworkInfo() != null;
    }
}
