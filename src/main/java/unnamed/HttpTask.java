package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

/**
 * One request run by RequestQueue: createRequest builds the HTTP request, callback gets its events.
 */
public abstract class HttpTask {

	protected HttpCallBack callback;
	protected HttpUriRequest request;
	private volatile boolean loading = false;
	private volatile boolean finished = false;
	private long requestId = 0;

	public abstract HttpUriRequest createRequest();

	public HttpCallBack getListener() {
		return callback;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isRunning() {
		return loading;
	}

	public boolean isFinished() {
		return finished;
	}

	void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Marks this run with an id (a time stamp) so callers can drop stale answers.
	 */
	public void start(long id) {
		this.requestId = id;
	}

	public long getRequestId() {
		return requestId;
	}

	/**
	 * Appends the parameters as a query; the values are expected to be encoded already.
	 */
	public String buildUrl(String url, List<NameValuePair> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		if (url.endsWith("?") || url.endsWith("&")) {
			sep = 0;
		}
		for (NameValuePair pair : params) {
			if (sep != 0) {
				sb.append(sep);
			}
			sb.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
			sep = '&';
		}
		return sb.toString();
	}
}
