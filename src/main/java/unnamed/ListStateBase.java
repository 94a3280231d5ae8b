package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

/**
 * The moves every list state shares: one task runs at a time, the others wait queued (state 5).
 */
public abstract class ListStateBase implements ListState {
    protected DownloadContext context = null;
    protected ListStateChanger changer = null;

    public ListStateBase(DownloadContext context, ListStateChanger changer) {
        this.context = context;
        this.changer = changer;
    }

    /** Starts the task, or queues it while another one runs. */
    protected void addTask(DownloadTask task) {
        if (task.state == 1) {
            return;
        }
        if (hasActiveTask()) {
            context.getController(task).onQueue(task);
        } else {
            context.getController(task).onResume(task);
        }
    }

    /** Stopped at once: a stop answer that finds the task started again since is old. */
    protected void pauseTask(DownloadTask task) {
        task.setState(2);
        context.getController(task).onCancel(task);
        context.getDispatcher().stop(task);
    }

    protected void resumeTask(DownloadTask task) {
        addTask(task);
    }

    /** A task ended (done, failed or stopped): the next queued one may start. */
    protected void finishTask(DownloadTask task) {
        setBatchOperate(BatchOperate.eNone);
    }

    protected void removeTask(DownloadTask task) {
        context.getDispatcher().remove(task);
        context.getController(task).onCancel(task);
        context.getController(task).onDelete(task);
        setBatchOperate(BatchOperate.eNone);
    }

    /** With none running, starts the first queued task. */
    protected void startFirstQueued() {
        if (!hasActiveTask()) {
            for (DownloadTask task : context.getTasks()) {
                if (task.state == 5) {
                    addTask(task);
                    return;
                }
            }
        }
    }

    protected boolean hasActiveTask() {
        Iterator iterator = context.getTasks().iterator();
        while (iterator.hasNext()) {
            if (((DownloadTask) iterator.next()).state == 1) {
                return true;
            }
        }
        return false;
    }
}
