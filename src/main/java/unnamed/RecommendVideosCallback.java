/*
 * Callback for the recommendation request: either outcome first clears the loader's loading flag,
 * then posts what 5 on success, or what 6 carrying the exception type as obj on failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class RecommendVideosCallback implements RequestCallback {

    final VideosLoader loader;
    RecommendVideosCallback(VideosLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask response) {
        loader.loading = false;
        loader.handler.sendMessage(Message.obtain(loader.handler, 5));

    }

    @Override
    public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE type) {
        loader.loading = false;
        loader.handler.sendMessage(Message.obtain(loader.handler, 6, type));
    }
}
