/*
 * Passes the result of SearchManager's feed request to its handler as message 1 on success or
 * message 2 on failure, without the exception type.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class KeywordCallback implements RequestCallback {
	final SearchManager manager;

	KeywordCallback(SearchManager searchManager) {
		manager = searchManager;
	}

	@Override
	public final void onSuccess(HttpTask response) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 1));
	}

	@Override
	public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 2));
	}
}
