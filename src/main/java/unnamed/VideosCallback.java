/*
 * Callback shared by the page refresh and load-more requests: it clears the loader's loading flag,
 * then reads loader.loadState to pick the handler message, what 1 or 3 on success and what 2 or 4
 * on failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class VideosCallback implements RequestCallback {

    final VideosLoader loader;
    VideosCallback(VideosLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask response) {
        loader.loading = false;

        // loadState 0 is a refresh, 1 is a load of the next page
        switch (loader.loadState) {
        case 0:
            loader.handler.sendMessage(Message.obtain(loader.handler, 1));
            break;
        case 1:
            loader.handler.sendMessage(Message.obtain(loader.handler, 3));
            break;
        }
    }

    @Override
    public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE type) {
        loader.loading = false;

        // Same mapping as onSuccess, with the exception type sent as the message obj; any
        // loadState other than 0 or 1 clears the flag but posts nothing.
        switch (loader.loadState) {
        case 0: {
            loader.handler.sendMessage(Message.obtain(loader.handler, 2, type));
            String message = "mVideosRefreshCallBack.onException.type=" + type.toString();
            break;
        }
        case 1: {
            loader.handler.sendMessage(Message.obtain(loader.handler, 4, type));
            String message = "mVideosLoadMoreCallBack.onException.type=" + type.toString();
            break;
        }
        }
    }
}
