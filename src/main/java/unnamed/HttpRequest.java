/*
 * Acts as its own HttpCallBack: get stores the URL and result callback and queues the task, and
 * the queue's events come back to onResponse or onFailure, which turn them into HttpResultCallback
 * outcomes.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * Fetches one page as text through the RequestQueue and hands it to an HttpResultCallback.
 */
public class HttpRequest extends HttpTask implements HttpCallBack {

	private String url;
	private HttpResultCallback resultCallback;

	public HttpRequest() {
		// Making itself the callback is what routes the queue's events to the handlers below.
		this.callback = this;
	}

	public void get(String url, HttpResultCallback resultCallback) {
		this.url = url;
		this.resultCallback = resultCallback;
		// The fields set here are read later by createRequest and the handlers, so a second get on
		// the same object replaces them for any run still pending.
		RequestQueueFactory.getInstance(null).add(this);
	}

	@Override
	public HttpUriRequest createRequest() {
		try {
			request = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			request = null;
		}
		return request;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResponse(HttpTask task, HttpResponse response) {
		String content;
		try {
			// No entity counts as success with empty text; otherwise the body uses its declared
			// charset, or UTF-8 when none is declared.
			content = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			resultCallback.onResponse(HttpDownloaderResult.eReadError, url, null);
			return;
		}
		resultCallback.onResponse(HttpDownloaderResult.eSuccessful, url, content);
	}

	@Override
	public void onFailure(HttpTask task, EXCEPTION_TYPE type, Exception exception) {
		// Every failure, whatever its type, is reported as eNetworkError with null content.
		resultCallback.onResponse(HttpDownloaderResult.eNetworkError, url, null);
	}
}
