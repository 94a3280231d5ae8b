/*
 * Used by VideosLoader.loadCachedVideos: a success posts an empty message with what 0 to the
 * loader's handler, and failures are ignored.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

final class HeaderCallback implements RequestCallback {
    
    final VideosLoader loader;
    HeaderCallback(VideosLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(HttpTask response) {
        loader.handler.sendEmptyMessage(0);
    }
    
    @Override
    public final void onFailure(HttpTask response, HttpCallBack.EXCEPTION_TYPE type) {}
}
