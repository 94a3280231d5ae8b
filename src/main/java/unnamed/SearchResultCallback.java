/*
 * Reports a search result to SearchManager's handler as message 5 or 6, with the exception type as
 * the message object, then clears the searching flag so isSearching turns false.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class SearchResultCallback implements RequestCallback {
	final SearchManager manager;

	SearchResultCallback(SearchManager searchManager) {
		manager = searchManager;
	}

	@Override
	public final void onSuccess(HttpTask response) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 5, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
		manager.searching = false;
	}

	@Override
	public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 6, exceptionType));
		manager.searching = false;
	}
}
