package unnamed;

import com.baidu.video.download.task.state.ListStateChanger;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads held back by a change to mobile data: the stopped tasks (and any started meanwhile)
 * wait in pendingTasks until resumeDownloads.
 */
public final class PauseState extends ListStateBase {
    PendingTaskList pendingTasks = new PendingTaskList();

    public PauseState(DownloadContext context, ListStateChanger changer) {
        super(context, changer);
    }

    final void pauseDownloads() {
        for (DownloadTask task : context.getTasks()) {
            if (task.state == 1 || task.state == 5) {
                pendingTasks.addTask(task);
                pauseTask(task);
            }
        }
        changer.changeState(ListStateChanger.Type.ePause);
    }

    final void resumeDownloads() {
        List<PendingEntry> entries = new ArrayList<PendingEntry>(pendingTasks.tasks);
        changer.changeState(ListStateChanger.Type.eRegular);
        for (PendingEntry entry : entries) {
            context.getController(entry.task).onQueue(entry.task);
        }
        context.switcher.currentState.setBatchOperate(BatchOperate.eNone);
    }

    @Override
    public final void onTaskAdded(DownloadTask task) {
        pendingTasks.addTask(task);
        context.getController(task).onQueue(task);
    }

    @Override
    public final void onTaskPaused(DownloadTask task) {
        pendingTasks.removeTask(task);
        pauseTask(task);
    }

    @Override
    public final void onTaskResumed(DownloadTask task) {
        onTaskAdded(task);
    }

    @Override
    public final void onTaskFinished(DownloadTask task) {
    }

    @Override
    public final void onTaskRemoved(DownloadTask task) {
        pendingTasks.removeTask(task);
        removeTask(task);
    }

    @Override
    public final void setBatchOperate(BatchOperate batchOperate) {
    }
}
