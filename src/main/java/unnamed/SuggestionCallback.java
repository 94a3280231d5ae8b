/*
 * Posts message 3 or 4 to SearchManager's handler when a suggestion request succeeds or fails; the
 * exception type is not forwarded.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class SuggestionCallback implements RequestCallback {
	final SearchManager manager;

	SuggestionCallback(SearchManager searchManager) {
		manager = searchManager;
	}

	@Override
	public final void onSuccess(HttpTask response) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 3));
	}

	@Override
	public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 4));
	}
}
