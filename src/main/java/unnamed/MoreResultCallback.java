/*
 * Reports a load-more search to SearchManager's handler as message 7 or 8, with the exception type
 * as the message object, and clears the searching flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class MoreResultCallback implements RequestCallback {
	final SearchManager manager;

	MoreResultCallback(SearchManager searchManager) {
		manager = searchManager;
	}

	@Override
	public final void onSuccess(HttpTask response) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 7, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
		// The flag is cleared after posting, so a later startMoreSearch call reports the manager
		// as idle again.
		manager.searching = false;
	}

	@Override
	public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 8, exceptionType));
		manager.searching = false;
	}
}
