package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key/value settings read from the "config" asset. The map is static and stays empty until
 * getInstance loads it.
 */
public class AppConfig {
	private static AppConfig instance;
	/** Broadcast that stops a running local sniff (LocalSniffer.stop). */
	public static final String ACTION_STOP_LOCAL_SNIFFER = "com.baidu.video.action.STOP_LOCAL_SNIFFER";
	
	private static final  String TAG = AppConfig.class.getSimpleName();
	private static  ConcurrentHashMap configMap = new ConcurrentHashMap();
	
	private Context context;
	
	/**
	 * Only the first call's context is used. Contexts passed in later calls are ignored.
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
        // The comparison ignores case, so "TRUE" counts. A missing key gives false.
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
                // Only lines with exactly one "=" are kept. "AppRecommend = true" gives
                // "AppRecommend" and "true", while "a=b=c" and "a=" are skipped.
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
            // An I/O error leaves the map holding only the lines read before the error.
            e.printStackTrace();
        }
        
    }
}
