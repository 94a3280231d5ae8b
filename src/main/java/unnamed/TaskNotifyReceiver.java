/*
 * Refreshes the downloaded list when a broadcast carries 6 under "videotask_notify". A missing
 * extra reads as 5 and is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TaskNotifyReceiver extends BroadcastReceiver {
    final DownloadedFragment owner;

    TaskNotifyReceiver(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("videotask_notify", 5) == 6) {
            this.owner.taskLoader.refresh();
        }
    }
}
