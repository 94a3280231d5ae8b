/*
 * Fetches a JSON document for a VideoDataStore from the URL the store supplies, adding optional
 * req and version parameters, and hands the parsed object to the store. The full URL that
 * createRequest builds is kept in url and serves as the cache key in both onStart and
 * parseResponse.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.model.NetRequsetCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Runs a request against a URL supplied by the data store. For LOAD commands it shows a cached copy
 * first.
 */
public class CommandRequest extends BaseHttpRequest {

	private static final String TAG = CommandRequest.class.getSimpleName();

	private VideoDataStore dataStore;
	/**
	 * Full request URL including its query; it stays null until createRequest builds it.
	 */
	private String url;

	public CommandRequest(RequestCallback requestCallback,
			VideoDataStore dataStore) {
		super(requestCallback);
		this.dataStore = dataStore;
	}

	@Override
	public final void onStart() {
		// Only LOAD commands replay cached data. A cache hit calls onSuccess now, and a network
		// response that parses successfully calls it again later.
		if(dataStore.getCommand() == NetRequsetCommand.LOAD) {
	        String data = ScanDirectoryManager.getInstance().getCache(this.url);
	        if(data != null)
	        {
	        	try
	        	{
	        		JSONObject json = new JSONObject(data);
	        		dataStore.setData(json);
	        		listener.onSuccess(this);
	        	}
	        	catch(Exception e)
	        	{
	        		// Cached data that cannot be parsed is reported to the listener as a parse
	        		// failure.
	        		listener.onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION);
	        	}
	        }
		}

	}

	@Override
	public final HttpUriRequest createRequest() {
		HttpUriRequest task = null;
		String uri = dataStore.getUrl();
		// A blank store URL yields a null request.
		if (StringUtils.isBlank(uri)) {
			return task;
		}

		final List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		if (ScreenUtils.isNoYyEnabled()) {
			parameters.add(new BasicNameValuePair("req", "noyy"));
		}
		String version = StringUtils.getVersionName(context);
		if (null != version) {
			// The version name is URL-encoded here, and buildUrl then joins all parameters onto
			// the store URL.
			parameters.add(new BasicNameValuePair("version", UrlUtils
					.encode("" + version)));
		}
		
        // Stored on the instance because the cache lookup and the cache save both key on this
        // exact URL.
        this.url = buildUrl(uri, parameters);

        this.request = new HttpGet(this.url);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("User-Agent", "bdvideo_android_phone");
        task = request;
		return task;
	}
	
	@Override
	public final boolean parseResponse(HttpResponse response) {
		// Parse timing goes into static TimeStats fields, so concurrent requests overwrite each
		// other's times.
		TimeStats.parseStartTime = System.currentTimeMillis();
        boolean success = false;

        try {
        	String res = StringUtils.readBody(response);
        	JSONObject json = new JSONObject(res);
            dataStore.setData(json);
            
            // The data store decides whether to cache. Saving happens only after setData succeeded.
            if(dataStore.shouldCache()) {
            	DBWriterImpl.getInstance().saveTaskCache(this.url, res);
            }
            
        } catch (Exception exception) {
        	exception.printStackTrace();
        	// Returning false keeps BaseHttpRequestCallback from also calling onSuccess, and
        	// parseEndTime is not updated.
        	getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION,
                    exception);
            return success;
        }
        
        TimeStats.parseEndTime = System.currentTimeMillis();
        return true;
        
	}

}
