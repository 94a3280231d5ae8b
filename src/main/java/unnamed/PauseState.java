package unnamed;

import com.baidu.video.download.task.state.ListStateChanger;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads held back by a change to mobile data: the stopped tasks wait in pendingTasks until
 * resumeDownloads; a start the user confirms meanwhile runs.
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
        // What ran at the switch runs again; what was queued waits behind it.
        for (PendingEntry entry : entries) {
            if (entry.state == 1) {
                addTask(entry.task);
            }
        }
        for (PendingEntry entry : entries) {
            addTask(entry.task);
        }
        context.switcher.currentState.setBatchOperate(BatchOperate.eNone);
    }

    /** A start the user confirmed on mobile data runs (or waits for the running one). */
    @Override
    public final void onTaskAdded(DownloadTask task) {
        pendingTasks.removeTask(task);
        addTask(task);
    }

    @Override
    public final void onTaskPaused(DownloadTask task) {
        pendingTasks.removeTask(task);
        pauseTask(task);
    }

    /** Only what the switch paused waits for Wi-Fi: the user's pauses and failures stay. */
    @Override
    public final void onTaskResumed(DownloadTask task) {
    }

    @Override
    public final void onTaskFinished(DownloadTask task) {
        finishTask(task);
    }

    @Override
    public final void onTaskRemoved(DownloadTask task) {
        pendingTasks.removeTask(task);
        removeTask(task);
    }

    /** The next confirmed start queued behind the one that ended. */
    @Override
    public final void setBatchOperate(BatchOperate batchOperate) {
        startFirstQueued();
    }
}
