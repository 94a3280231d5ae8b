/*
 * Drives a polling loop. Message 0 calls onPoll on each task in the service's polling list,
 * through that task's controller, and then schedules itself again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class TaskPollHandler extends Handler {
    TaskPollHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                // Other message codes are ignored and do not restart the loop.
                return;
            case 0:
                if (TaskService.pollingTasks != null) {
                    for (DownloadTask task : (List<DownloadTask>) TaskService.pollingTasks) {
                        TaskService.downloadContext.getController(task).onPoll(task);
                    }
                }
                // poll again in two seconds
                sendEmptyMessageDelayed(0, 2000L);
        }
    }
}
