/*
 * HTTP callback bound to one URL: any response posts that URL to the controller's handler as
 * message code 1, and a failure reports state 100.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class UrlCallback implements HttpCallBack {
	final DownloadController owner;
	private final String url;
	UrlCallback(DownloadController owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	public final void onStart() {
	}

	public final void onCancel() {
		
	}

	/**
	 * The response is not inspected, so the handler chooses between stream and direct playback
	 * from the URL text alone.
	 */
	public final void onResponse(HttpTask response, HttpResponse httpResponse) {
		owner.handler.sendMessage(owner.handler.obtainMessage(1, url));
	}

	public final void onFailure(HttpTask response, EXCEPTION_TYPE exception_type,
			Exception exception) {
		owner.reportState(100);
	}
	
}
