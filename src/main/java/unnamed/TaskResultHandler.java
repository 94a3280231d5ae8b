package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the dispatcher's results (what 0, a TaskResult) on the main thread.
 */
final class TaskResultHandler extends Handler {
    private final DownloadContext owner;

    TaskResultHandler(DownloadContext owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.onResult((TaskResult) msg.obj);
        }
    }
}
