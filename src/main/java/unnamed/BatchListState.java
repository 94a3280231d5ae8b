/*
 * Default list state for downloads. Each task event goes straight to the inherited ListStateBase
 * operation of the same name. Setting the batch operation back to none restarts a waiting task
 * when no task is active.
 */
package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

public final class BatchListState extends ListStateBase {
    public BatchListState(DownloadContext context, ListStateChanger changer) {
        super(context, changer);
    }

    /**
     * Current batch operation; it stays eNone until setBatchOperate changes it.
     */
    private ListState.BatchOperate batchOperate = ListState.BatchOperate.eNone;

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
        finishTask(task);
    }

    @Override
    public final void onTaskRemoved(DownloadTask task) {
        removeTask(task);
    }

    @Override
    public final void setBatchOperate(ListState.BatchOperate batchOperate) {
        this.batchOperate = batchOperate;
        // Once no batch operation is running and nothing is active, restart the first task with status 5.
        if ((this.batchOperate == ListState.BatchOperate.eNone) && (!hasActiveTask())) {
            Iterator iterator = context.getTasks().iterator();
            while (iterator.hasNext()) {
                DownloadTask task = (DownloadTask) iterator.next();
                // Only the first task with state 5, in the context's order, is added; the return
                // ends the search there.
                if (task.state == 5) {
                    addTask(task);
                    return;
                }
            }
        }
    }
}
