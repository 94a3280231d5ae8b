/*
 * Turns the outcome of the loader's HTTP request into a handler message and clears the loader's
 * loading flag. A result counts only when the task's request id equals the loader's latest
 * requestTime. Replies from superseded calls are therefore dropped and leave loading untouched.
 * requestType 0 maps to codes 1 and 2, and any other type to 3 and 4.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class LoaderCallback implements RequestCallback {
    final ShortVideoLoader loader;

    LoaderCallback(ShortVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask task) {
        if (loader.requestTime == task.getRequestId()) {
            if (loader.requestType == 0) {
                loader.handler.sendMessage(Message.obtain(loader.handler,
                        1, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
            } else {
                loader.handler.sendMessage(Message.obtain(loader.handler,
                        3, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
            }

            // Cleared only here and in onFailure, so loadMore stays blocked until the current
            // request answers.
            loader.loading = false;
        }
    }

    @Override
    public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE type) {
        if (loader.requestTime == task.getRequestId()) {
            if (loader.requestType == 0) {
                loader.handler.sendMessage(Message.obtain(
                        loader.handler, 2, type));
            } else {
                loader.handler.sendMessage(Message.obtain(
                        loader.handler, 4, type));
            }
            loader.loading = false;
        }
    }
}
