/*
 * Loads a topic's JSON for a VideoQuery from the URL the settings give for its topic id, feeds it
 * into the query and saves every parsed body to the task cache under that URL. Unlike
 * PageListRequest, onStart replays the cached body for every page.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public class TopicRequest extends BaseHttpRequest {

	private static final String TAG = TopicRequest.class.getSimpleName();

	private VideoQuery page;
	/**
	 * This initializer runs after the base constructor, so context is already the given context or
	 * the application fallback.
	 */
	private SettingsStore cache = SettingsProvider.getInstance(context);
	private String url;

	public TopicRequest(Context context, RequestCallback requestCallback, VideoQuery page) {
		super(context, requestCallback);
		this.page = page;
	}

	@Override
	public final void onStart() {
		// url is set by createRequest; before that, the lookup key is null.
		String data = ScanDirectoryManager.getInstance().getCache(this.url);
        if(data != null)
        {
        	try
        	{
        		JSONObject json = new JSONObject(data);
        		page.setData(json);
        		listener.onSuccess(this);
        	}
        	catch(Exception e)
        	{
        		// an unreadable cache entry is ignored
        	}
        }
	}
	
	@Override
	public final HttpUriRequest createRequest() 
	{
		HttpUriRequest task = null;
		final String url = cache.getTopicUrl(page.getTopicId());
		// If there is no topic URL, the request is null and url stays unset.
		if (url == null) {
			return task;
		}
        this.url = url;
        this.request = new HttpGet(this.url);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("User-Agent", "bdvideo_android_phone");
        task = request;
		return task;
	}
	
	@Override
	public final boolean parseResponse(HttpResponse response) {
		TimeStats.parseStartTime = System.currentTimeMillis();
        boolean flag = false;
        try {
        	String res = StringUtils.readBody(response);
            JSONObject json = new JSONObject(res);
            page.setData(json);
            // Saving happens only after setData succeeds, and an exception from the save is also
            // reported as a parse failure.
            DBWriterImpl.getInstance().saveTaskCache(this.url, res);
        } catch (Exception exception) {
            getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION,
                    exception);
            return flag;
        }
        TimeStats.parseEndTime = System.currentTimeMillis();
		return true;
	}

}
