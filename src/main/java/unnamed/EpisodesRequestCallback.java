/*
 * Turns a request's outcome into a message on the manager's handler, so the result is processed on
 * that handler's looper thread.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class EpisodesRequestCallback
        implements RequestCallback {
    final VideoRequestManager manager;

    EpisodesRequestCallback(VideoRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HttpTask resp) {
        // Success sends code -3 with NO_EXCEPTION and failure sends -4 with the error type, so the
        // handler tells them apart by what.
        Message msg = Message.obtain(manager.handler, -3,
                HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        manager.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(HttpTask resp,
                          HttpCallBack.EXCEPTION_TYPE error) {
        Message msg = Message.obtain(manager.handler, -4,
                error);
        manager.handler.sendMessage(msg);
    }
}
