/*
 * Runs a scanner's callbacks on the handler's looper thread. Message 0 passes a state code and a
 * video list to every registered listener. Message 1 starts the scanner's next idle worker, and
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

final class ScanHandler extends Handler {
    final BaseVideoScanner owner;

    ScanHandler(BaseVideoScanner scanner) {
        super();
        this.owner = scanner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                Iterator iterator = this.owner.listeners.iterator();
                while (iterator.hasNext()) {
                    ScanResultListener listener = (ScanResultListener) iterator.next();
                    // Null entries are skipped; the list passed on is null for the start and stop
                    // states.
                    if (listener != null) {
                        listener.onResult(message.arg1, (List) message.obj);
                    }
                }
                break;
            case 1:
                BaseVideoScanner.runNextWorker(this.owner);
                break;
            default:
                break;
        }
    }
}
