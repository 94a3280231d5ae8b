/*
 * Adapts HttpCallBack events to the owning request: it raises the loading flag on start, has the
 * request parse each response, and passes success or failure on to the request's listener.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;

final class BaseHttpRequestCallback implements HttpCallBack {

    final BaseHttpRequest owner;

    BaseHttpRequestCallback(BaseHttpRequest request) {
        owner = request;
    }

    @Override
    public final void onStart() {
        owner.setLoading(true);
        owner.onStart();
    }

    @Override
    public final void onResponse(HttpTask httpTask, HttpResponse response) {
        // onSuccess fires only when parseResponse returns true; when parsing fails, the request
        // reports the failure itself through getListener.
        if(owner.parseResponse(response) && owner.listener != null)
        {
        	owner.listener.onSuccess(httpTask);
        }
        owner.setLoading(false);
    }

    @Override
    public final void onFailure(HttpTask httpTask, EXCEPTION_TYPE exception_type, Exception exception) {
    	if(owner.listener != null)
    	{
    		owner.listener.onFailure(httpTask, exception_type);
    	}
        owner.setLoading(false);
    }
}
