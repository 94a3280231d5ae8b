/*
 * Download-list state used while a video plays: task events pass straight to the matching
 * ListStateBase operations. pendingTasks holds the tasks set aside through addQueuedTask and
 * removeQueuedTask. A finished or removed task is also dropped from pendingTasks, so the list
 * keeps no task that is gone. Any batch operation only starts the first queued task.
 */
package unnamed;

import com.baidu.video.download.task.state.ListStateChanger;

/**
 * While a video plays: tasks keep the batch rules, and the tasks set aside for the player wait in
 * pendingTasks.
 */
public final class PlayState extends ListStateBase {
    PendingTaskList pendingTasks = new PendingTaskList();

    public PlayState(DownloadContext context, ListStateChanger changer) {
        super(context, changer);
    }

    final void addQueuedTask(DownloadTask task) {
        pendingTasks.addTask(task);
    }

    final void removeQueuedTask(DownloadTask task) {
        pendingTasks.removeTask(task);
    }

    @Override
    public final void onTaskAdded(DownloadTask task) {
        addTask(task);
    }

    @Override
    public final void onTaskPaused(DownloadTask task) {
        pauseTask(task);
    }

    @Override
    public final void onTaskResumed(DownloadTask task) {
        resumeTask(task);
    }

    @Override
    public final void onTaskFinished(DownloadTask task) {
        pendingTasks.removeTask(task);
        finishTask(task);
    }

    @Override
    public final void onTaskRemoved(DownloadTask task) {
        pendingTasks.removeTask(task);
        removeTask(task);
    }

    @Override
    public final void setBatchOperate(BatchOperate batchOperate) {
        startFirstQueued();
    }
}
