/*
 * Turns the loader's network result into message 1 on success, or message 2 with the exception
 * type as its object on failure, and posts it to the loader's handler; RecommendFragment builds
 * the loader with its uiHandler.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class RecommendLoadCallback implements RequestCallback {
	final RecommendLoader model;

	RecommendLoadCallback(RecommendLoader loader) {
		model = loader;
	}

	@Override
	public final void onSuccess(HttpTask response) {
		String tag = RecommendLoader.TAG;
		model.handler.sendMessage(Message.obtain(model.handler, 1));
	}

	@Override
	public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		new StringBuilder("onException. type=").append(exceptionType.toString());
		model.handler.sendMessage(Message.obtain(model.handler, 2, exceptionType));
	}
}
