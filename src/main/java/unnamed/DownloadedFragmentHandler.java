package unnamed;

import android.os.Handler;
import android.os.Message;

final class DownloadedFragmentHandler extends Handler {
    final DownloadedFragment owner;

    DownloadedFragmentHandler(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages arriving after the fragment is inactive are dropped.
        if (this.owner.isActive()) {
            switch (msg.what) {
                case 0:
                    // Copies the rebuilt list into the adapter's own list, under the lock a refresh rebuilds it in.
                    synchronized (this.owner.tasks) {
                        this.owner.adapter.setTasks(this.owner.tasks);
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
