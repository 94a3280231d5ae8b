/*
 * Reacts to connectivity broadcasts by pausing or resuming downloads through the service's state
 * switcher. The service's onWifi flag records whether Wi-Fi was the last network seen, so the
 * mobile branch runs only on a switch away from Wi-Fi.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final TaskService owner;

    NetworkChangeReceiver(TaskService service) {
        owner = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TaskService.downloadContext.isWifiConnected()) {
            owner.onWifi = true;
            ListStateSwitcher switcher = owner.stateSwitcher;
            // Downloads are resumed only when the switcher is currently in its pause state.
            if (switcher.currentState == switcher.pauseState) {
                switcher.pauseState.resumeDownloads();
            }
        } else {
            if (owner.onWifi && TaskService.downloadContext.isMobileConnected()) {
                if (owner.getStartQueueTaskCount() > 0) {
                    ListStateSwitcher switcher = owner.stateSwitcher;
                    Iterator iterator = switcher.context.getTasks().iterator();
                    boolean hasDownloading = false;
                    while (iterator.hasNext()) {
                        DownloadTask task = (DownloadTask) iterator.next();
                        // States 1 and 5 are the ones set by markStarted and markQueued.
                        if (task.state == 1 || task.state == 5) {
                            hasDownloading = true;
                            break;
                        }
                    }
                    if (hasDownloading) {
                        switcher.pauseState.pauseDownloads();
                    }
                    // The notice is shown whether or not anything was paused above; the pause state
                    // leaves the tasks the user stopped and the failed ones as they are.
                    TaskService.downloadContext.getNotifier().showDownloadNetChangeNotify();
                    TaskService.downloadContext.startAllTasks();
                }
                // The flag is cleared even when no task was counted, so later mobile broadcasts do
                // nothing until Wi-Fi is seen again.
                owner.onWifi = false;
            }
        }
    }
}
