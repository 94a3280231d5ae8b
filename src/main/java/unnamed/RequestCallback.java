package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

/**
 * Result listener of a BaseHttpRequest, called on the main thread.
 */
public interface RequestCallback {

	void onSuccess(HttpTask task);

	void onFailure(HttpTask task, EXCEPTION_TYPE type);
}
