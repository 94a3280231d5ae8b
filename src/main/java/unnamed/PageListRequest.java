/*
 * Requests one page of a filtered video list for a VideoQuery and feeds the JSON into the query.
 * createRequest builds the URL from the settings' page URL, the non-blank filter values, the
 * beg/end range, the order and the version, and records whether any filter was applied. Unfiltered
 * responses for cacheable queries that have items are saved under the full URL, and onStart
 * replays that cache for the first page.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PageListRequest extends BaseHttpRequest {

	private static final String TAG = PageListRequest.class.getSimpleName();

	private String url;
	/**
	 * This initializer runs after the base constructor, so context is already the given context or
	 * the application fallback.
	 */
	private SettingsStore settings = SettingsProvider.getInstance(context);
	private VideoQuery page;
	/**
	 * True when any filter value was added; a URL built with filters is never cached.
	 */
	private boolean hasCustomParams = false;

	public PageListRequest(Context context, RequestCallback requestCallback, VideoQuery page) {
		super(context, requestCallback);
		this.page = page;
	}

	@Override
	public final void onStart() {
        // Cache is replayed only for the very first page, with page 0 and start 0; setData gets 1
        // here and 2 for network data.
        if(page.getPage() == 0 && page.getStart() == 0)
        {
			// url is null until createRequest runs, so the lookup key depends on createRequest
			// having been called first.
			String data = ScanDirectoryManager.getInstance().getCache(this.url);
	        if(data != null)
	        {
	        	try
	        	{
	        		JSONObject json = new JSONObject(data);
	        		page.setData(json, 1);
	        		listener.onSuccess(this);
	        	}
	        	catch(Exception e)
	        	{
	        		// an unreadable cache entry is ignored
	        	}
			}
		}

	}
	
	@Override
	public final HttpUriRequest createRequest() 
	{
		HttpUriRequest task = null;
		// Reset on every build so a reused request does not keep a stale filter flag.
		hasCustomParams = false;
		final String url = settings.getPageUrl(
		8192, page.getTopicId());
		// A null page URL yields a null request.
		if (url == null) {
			return task;
		}

		final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		List<FilterItem> items = page.getParams();
		// Null items, items without a value and blank values are skipped; every other value is
		// encoded and sent under the item's name.
		for (FilterItem item : items) {
			if (null != item) {
				FilterValue filterValue = item.getValue();
				if (null != filterValue) {
					if (!StringUtils.isBlank(filterValue.value)) {
                        parameters.add(new BasicNameValuePair(item.name,
                                UrlUtils.encode(filterValue.value)));
                        hasCustomParams = true;
                    }
				}
			}
		}

        parameters.add(new BasicNameValuePair("beg", "" + page.getStart()));
        parameters.add(new BasicNameValuePair("end", "" + page.getEnd()));

        String order = page.getOrder();
        parameters.add(new BasicNameValuePair("order", order));
        String version = StringUtils.getVersionName(context);
        if (null != version) {
            parameters.add(new BasicNameValuePair("version", UrlUtils
                    .encode("" + version)));
        }
        this.url = buildUrl(url, parameters);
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
            page.setData(json, 2);
            // Caching needs a cacheable query, no filters and at least one item, so empty or
            // filtered pages never overwrite the cache.
            if(page.isCacheable() && !hasCustomParams)
            {
        		if(page.getItems().size() > 0)
        		{
        			DBWriterImpl.getInstance().saveTaskCache(this.url, res);
        		}
        	}
        } catch (Exception exception) {
            // The failure goes through getListener and false is returned, so no onSuccess follows.
            getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION,
                    exception);
            return flag;
        }
        TimeStats.parseEndTime = System.currentTimeMillis();
		return true;
	}

}
