/*
 * Builds a GET for one page of a short-video channel and parses the reply into the shared
 * VideoListRequest, which both supplies the paging and filter values and receives the result.
 * createRequest reads the query's start offset, category, topic and sub-topic, asks for a gzip
 * body and stores the request on the base class. parseResponse hands the whole JSON object to the
 * query, and isFinished asks the query whether another page remains.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video request: one page of a
 * short-video channel by category, topic and sub-topic, parsed into the VideoListRequest.
 */
public class ShortVideoRequest extends BaseHttpRequest {
	private final VideoListRequest query;

	public ShortVideoRequest(Context context, RequestCallback callback, VideoListRequest query) {
		super(context, callback);
		this.query = query;
	}

	@Override
	public HttpUriRequest createRequest() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		int start = this.query.getStart();
		params.add(new BasicNameValuePair("category", UrlUtils.encode(this.query.getCategory())));
		params.add(new BasicNameValuePair("topic", UrlUtils.encode(this.query.getTopic())));
		params.add(new BasicNameValuePair("subtopic", UrlUtils.encode(this.query.getSubTopic())));
		params.add(new BasicNameValuePair("beg", String.valueOf(start)));
		// The end bound is start plus PAGE_SIZE, so a start of 0 asks for items 0 up to PAGE_SIZE
		// and a start of 20 for 20 up to 20 + PAGE_SIZE.
		params.add(new BasicNameValuePair("end", String.valueOf(start + VideoListRequest.PAGE_SIZE)));
		String url = SettingsProvider.getInstance(this.context).getAddress("short_video");
		this.request = new HttpGet(buildUrl(url, params));
		this.request.addHeader("Accept-Encoding", "gzip");
		return this.request;
	}

	/**
	 * Finished once the channel has no further page (the loader does not ask again then).
	 */
	@Override
	public boolean isFinished() {
		// Never finished before the first page has been received, whatever hasMore says; after
		// that it is finished once the query reports no more pages.
		return !this.query.isFirstPage() && !this.query.hasMore();
	}

	@Override
	public boolean parseResponse(HttpResponse response) {
		try {
			this.query.setData(new JSONObject(StringUtils.readBody(response)));
			return true;
		} catch (Exception e) {
			// An unreadable body and invalid JSON both end here and are reported as a parse
			// failure; false tells the caller the response was not used.
			getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION, e);
			return false;
		}
	}
}
