/*
 * Loads "key=value" lines from the "config" asset into a static map when the singleton is first
 * built with a Context, and answers static lookups from that map. The static getters read the map
 * directly, so until getInstance has run they see no entries and return "" or false.
 * isThirdAppsEnabled calls getInstance first, so its answer always comes from a loaded map.
 * getServerAddress lets a system property override the config value.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;

public class AppConfig {
	private static AppConfig instance;
	
	private static final  String TAG = AppConfig.class.getSimpleName();
	/**
	 * Shared by every static getter; it holds trimmed String keys and values and is cleared at the
	 * start of each load.
	 */
	private static  ConcurrentHashMap configMap = new ConcurrentHashMap();
	
	private Context context;

	public static final String KEY_API_SERVER = "ApiServer";
	public static final String AUTHORITY_PREFIX = "com.baidu.video";
	public static final String ACTION_STOP_LOCAL_SNIFFER = "com.baidu.video.action.STOP_LOCAL_SNIFFER";
	public static final String taskNotifyAction = "com.baidu.video.action.TASK_NOTIFY";
	public static final String ACTION_DOWNLOAD = "com.baidu.video.action.DOWNLOAD";
	public static final String BROADCAST_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final String appId = "video_android_phone";
	public static final String channel = "default";
	/** The ranking tab shown first (RankingFragment highlights the movie tab). */
	public static final String defaultType = "movie";
	public static final int searchType = 0;

	/**
	 * Base address of the video API: the system property of the same name when set (runs and
	 * tests point it at the loopback stand-in server), else the "ApiServer" line of the config.
	 */
	public static String getServerAddress() {
		// The system property wins even when the config also has an ApiServer line.
		String address = System.getProperty(KEY_API_SERVER);
		if (address == null) {
			address = (String) configMap.get(KEY_API_SERVER);
		}
		if (address != null && address.endsWith("/")) {
			address = address.substring(0, address.length() - 1);
		}
		// Returns "" rather than null when neither source gives a value, so callers can
		// concatenate paths without a null check.
		return address == null ? "" : address;
	}

	public static boolean isUpdateHidden() {
		// Case-insensitive, so "TRUE" counts; a missing key or any other text gives false.
		return "true".equalsIgnoreCase((String) configMap.get("UpdateHidden"));
	}

	public static boolean isThirdAppsEnabled(Context context) {
		getInstance(context);
		return isAppRecommendEnabled();
	}
	
	/**
	 * Synchronized so the config is loaded once; only the first caller's Context is kept, and
	 * later Contexts are ignored.
	 */
	public static synchronized AppConfig getInstance(Context context){
		if(instance == null){
			instance = new AppConfig(context);
			return instance;
		}
		return instance;
	}
	
	private AppConfig(Context context){
		this.context = context;
		loadConfig();
	}
	public static boolean isAppRecommendEnabled()
    {
        return "true".equalsIgnoreCase((String)configMap.get("AppRecommend"));
    }
    
	private void loadConfig()
    {
        try
        {
            InputStream in =  null;
            BufferedReader reader = null;
            
            configMap.clear();
           
            in = context.getAssets().open("config");
            reader = new BufferedReader(new InputStreamReader(in));
            String outLine = null;
            while((outLine = reader.readLine()) != null)
            {
                // Lines with no "=" or with more than one are skipped: "a=b=c" splits into three
                // parts. "key=" is skipped too, because split drops trailing empty strings and
                // leaves one part.
                String [] params = outLine.split("=");
                
                if(params.length == 2)
                {
                    configMap.put(params[0].trim(), params[1].trim());
                }
            }
            
            in.close();
            reader.close();
        }
        catch(IOException e) 
        {
            // A missing asset or read error is only printed, and the map keeps whatever entries
            // were read before the failure.
            e.printStackTrace();
        }
        
    }
}
