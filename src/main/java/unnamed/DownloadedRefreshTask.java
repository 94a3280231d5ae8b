/*
 * Rebuilds the downloaded list from the DownloadManager's visible tasks, keeping only tasks in
 * state 3. It holds the list's lock through the whole rebuild and while posting message 0 to the
 * handler.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.download.task.VideoTask;

import java.util.LinkedList;
import java.util.List;

final class DownloadedRefreshTask extends BaseAsyncTask {
    final DownloadedTaskLoader owner;

    DownloadedRefreshTask(DownloadedTaskLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void runWork() {
        List<DownloadItem> tmpTasks;
        synchronized (this.owner.tasks) {
            List<VideoTask> taskList = this.owner.downloadManager.getAllVisible();
            tmpTasks = new LinkedList();
            if (taskList != null) {
                for (VideoTask t : taskList) {
                    if (t.getState() == 3) {
                        DownloadItem item = new DownloadItem();
                        item.task = t;
                        // Carries each task's check mark over from the old list by key, so a
                        // refresh in edit mode keeps selections. For example, if key A was checked
                        // before, its new item starts checked; tasks with no match start
                        // unchecked.
                        for (DownloadItem itemTmp : this.owner.tasks) {
                            if (!(itemTmp.task == null || t == null || !itemTmp.task.getKey().equals(t.getKey()))) {
                                item.setChecked(itemTmp.isChecked());
                                break;
                            }
                        }
                        tmpTasks.add(item);
                    }
                }
            }
            // The list is cleared and refilled in place rather than replaced, because the fragment
            // and its handler use this same list object.
            this.owner.tasks.clear();
            this.owner.tasks.addAll(tmpTasks);
            this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 0));
        }
    }
}
