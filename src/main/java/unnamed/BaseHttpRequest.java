/*
 * Base for the HTTP requests below: subclasses build the request and parse the response, and the
 * HttpTask callback set here routes each result to a listener that the constructors always set to
 * a non-null value.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;

import org.apache.http.HttpResponse;

public abstract class BaseHttpRequest extends HttpTask {

	private RequestCallback defaultListener = new DefaultRequestCallback(this);
	RequestCallback listener;
	protected Context context = VideoApplication.getInstance().getApplicationContext();
	
	public void onStart() {
        
    }

	public BaseHttpRequest(Context context, RequestCallback requestCallback) {
		if(context == null) {
			this.context = VideoApplication.getInstance().getApplicationContext();
		} else {
			this.context = context;
		}
		this.callback = new BaseHttpRequestCallback(this);
		if(requestCallback != null) {
			listener = requestCallback;
		} else {
			// A null callback is replaced by a listener whose methods do nothing, so code that
			// calls listener needs no null check.
			listener = defaultListener;
		}
	}
	
	public abstract boolean parseResponse(HttpResponse result);
	
	public BaseHttpRequest(RequestCallback requestCallback) {
		this(null, requestCallback);
	}

	public BaseHttpRequest() {
		this(null, null);
	}
}
