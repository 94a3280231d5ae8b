package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.video.download.JNIP2P;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.download.task.state.ListState;

import java.util.ArrayList;
import java.util.List;

/**
 * The download engine: the task list, its store, the dispatcher with the native engine, the
 * controller and the list states. Everything changes on the main thread; the lists screens read
 * snapshots (VideoTask) and hear of changes by the videotask_notify broadcast (6 list, 7 rows).
 */
public final class DownloadContext {
    private static JNIP2P p2p = null;
    final Context context;
    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    private final TaskStore store = new TaskStore();
    private final DownloadDispatcher dispatcher;
    private final TaskController controller;
    final ListStateSwitcher switcher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadContext(Context context) {
        this.context = context;
        dispatcher = new DownloadDispatcher(new TaskResultHandler(this), getP2P());
        controller = new TaskController(this);
        controller.setNotifyEnabled(true);
        switcher = new ListStateSwitcher(this);
        // restore the saved tasks; a duplicate key is merged into the first one
        for (Object o : store.getAllTasks()) {
            DownloadTask task = (DownloadTask) o;
            DownloadTask same = controller.findSameTask(task);
            if (same != null) {
                controller.mergeTaskInfo(same, task);
                continue;
            }
            if (task.state == 1 || task.state == 5) {
                task.setState(2);
            }
            tasks.add(task);
        }
    }

    static synchronized JNIP2P getP2P() {
        if (p2p == null) {
            p2p = new JNIP2P();
        }
        return p2p;
    }

    DownloadDispatcher getDispatcher() {
        return dispatcher;
    }

    TaskStore getTaskStore() {
        return store;
    }

    List<DownloadTask> getTasks() {
        return tasks;
    }

    TaskListener getController(DownloadTask task) {
        return controller;
    }

    DownloadContext getNotifier() {
        return this;
    }

    void showDownloadNetChangeNotify() {
        Toast.makeText(context, StringIds.download_netchange_notify, Toast.LENGTH_LONG).show();
    }

    boolean isWifiConnected() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    boolean isMobileConnected() {
        return isConnected(ConnectivityManager.TYPE_MOBILE);
    }

    private boolean isConnected(int type) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    /** Tells the screens: 6 the list changed, 7 only figures moved. */
    void sendEvent(int eventId, DownloadTask task) {
        Intent intent = new Intent(AppConfig.taskNotifyAction);
        intent.putExtra("videotask_notify", eventId == 1 ? 7 : 6);
        context.sendBroadcast(intent);
    }

    /** Starts every stopped or failed task through the current list state. */
    void startAllTasks() {
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            if (task.state == 2 || task.state == 4) {
                switcher.currentState.onTaskResumed(task);
            }
        }
    }

    /** The quit: every download stops, the waiting ones first so that none starts in its place. */
    void stopAll() {
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            if (task.state == 5) {
                controller.markStopped(task);
            }
        }
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            if (task.state == 1) {
                switcher.currentState.onTaskPaused(task);
            }
        }
    }

    /**
     * Adds and starts a task found by the page sniffer, in the folder of its page task; an address
     * a task already has starts nothing, and its page task goes with a tip.
     */
    void execute(DownloadTask task) {
        task.setSavePath(StoragePaths.taskDir + task.dirName);
        DownloadTask page = findTask(task.parentKey);
        if (controller.findSameTask(task) != null) {
            // the child's row was not stored: its key, the address, is that task's
            remove(find(task.parentKey));
            Toast.makeText(context, StringIds.download_exist_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (page != null) {
            // the page task hands its download to the child, whose figures its row shows
            page.setState(0);
            store.updateTask(page);
        }
        synchronized (tasks) {
            tasks.add(task);
        }
        switcher.currentState.onTaskAdded(task);
    }

    private DownloadTask findTask(String key) {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (task.getKey().equalsIgnoreCase(key)) {
                    return task;
                }
            }
        }
        return null;
    }

    /** The task that downloads for this one: the sniffed child of a page task, else the task. */
    DownloadTask worker(DownloadTask task) {
        synchronized (tasks) {
            for (DownloadTask child : tasks) {
                if (task != null && task.getKey().equalsIgnoreCase(child.parentKey)) {
                    return child;
                }
            }
        }
        return task;
    }

    public VideoTask find(String key) {
        return snapshot(findTask(key));
    }

    /** The task as the screens see it: a page task with the state and figures of its child. */
    private VideoTask snapshot(DownloadTask task) {
        VideoTask videoTask = TaskUtils.convertToVideoTask(task);
        if (videoTask != null) {
            DownloadTask worker = worker(task);
            videoTask.setState(worker.state);
            videoTask.setDownloadedSize(worker.downloadedSize);
            videoTask.setTotalSize(worker.totalSize);
            videoTask.setProgress(worker.progress);
            videoTask.setFileName(worker.fileName);
            videoTask.setErrorCode(worker.errorCode);
            videoTask.setLive(task.getKey(), task.getType() == 1 ? 6 : task.getType(), worker.speed,
                    worker.getSavePath(), task.createTime);
            videoTask.setDuration(task.duration);
        }
        return videoTask;
    }

    /** The player's length of the task's video, kept with the task. */
    public void setMediaTime(VideoTask videoTask, int duration) {
        DownloadTask task = findTask(videoTask.getKey());
        if (task != null) {
            task.duration = duration;
            store.updateTask(task);
        }
    }

    /** One row per download: a sniffed child shows in its page task's row. */
    public List<VideoTask> getAllVisible() {
        List<VideoTask> list = new ArrayList<VideoTask>();
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (FormatUtils.isEmpty(task.parentKey)) {
                    list.add(snapshot(task));
                }
            }
        }
        return list;
    }

    public List<VideoTask> multiQuery(List<String> keys) {
        List<VideoTask> list = new ArrayList<VideoTask>();
        for (String key : keys) {
            VideoTask task = find(key);
            if (task != null) {
                list.add(task);
            }
        }
        return list;
    }

    /** Adds the task if its key is new, then starts or queues it. */
    public void start(final VideoTask videoTask) {
        if (!onMain(new EngineCall(this, videoTask, 0))) {
            return;
        }
        DownloadTask task = worker(findTask(videoTask.getKey()));
        if (task == null) {
            task = TaskUtils.createTaskByType(videoTask);
            controller.onAdd(task);
            synchronized (tasks) {
                tasks.add(task);
            }
        } else if (task.state == 1 || task.state == 5 || !controller.canResume(task)) {
            return;
        }
        switcher.currentState.onTaskAdded(task);
    }

    public void stop(VideoTask videoTask) {
        if (onMain(new EngineCall(this, videoTask, 1))) {
            DownloadTask task = worker(findTask(videoTask.getKey()));
            if (task != null) {
                switcher.currentState.onTaskPaused(task);
            }
        }
    }

    /** Deletes the task with its folders. */
    public void remove(VideoTask videoTask) {
        if (onMain(new EngineCall(this, videoTask, 2))) {
            DownloadTask task = findTask(videoTask.getKey());
            DownloadTask child = worker(task);
            if (child != task) {
                synchronized (tasks) {
                    tasks.remove(child);
                }
                switcher.currentState.onTaskRemoved(child);
            }
            if (task != null) {
                synchronized (tasks) {
                    tasks.remove(task);
                }
                switcher.currentState.onTaskRemoved(task);
            }
        }
    }

    public void startAllVisible() {
        if (onMain(new EngineCall(this, null, 3))) {
            switcher.currentState.setBatchOperate(ListState.BatchOperate.eStartAll);
            startAllTasks();
            switcher.currentState.setBatchOperate(ListState.BatchOperate.eNone);
        }
    }

    /** True on the main thread; elsewhere the call is posted there and false returned. */
    private boolean onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        mainHandler.post(runnable);
        return false;
    }

    /** A dispatcher result: copy the native figures into the live task and take the next step. */
    void onResult(TaskResult result) {
        DownloadTask task = findTask(result.task.getKey());
        if (task == null) {
            return;
        }
        ListState state = switcher.currentState;
        switch (result.eventId) {
            case 10:
                if (result.errorCode == 0) {
                    task.handle = result.task.handle;
                }
                break;
            case 12:
                if (task.state != 1) {
                    // stopped since the start was asked: the stop's answer follows
                    break;
                }
                if (result.errorCode == 0) {
                    task.handle = result.task.handle;
                    controller.markStarted(task);
                } else {
                    task.setErrorCode(result.errorCode);
                    controller.handleTaskError(task);
                }
                break;
            case 13:
                if (task.state != 2) {
                    // started or queued again since the stop was asked: the answer is old
                    break;
                }
                if (result.task.handle == 0 && task.handle != 0) {
                    // stopped before its start was answered: the native task still runs
                    dispatcher.stop(task);
                }
                controller.markStopped(task);
                state.onTaskFinished(task);
                break;
            case 1:
                if (result.errorCode != 0 || task.state != 1) {
                    break;
                }
                if (!FormatUtils.isEmpty(result.task.fileName)) {
                    task.fileName = result.task.fileName;
                }
                task.totalSize = result.task.totalSize;
                task.downloadedSize = result.task.downloadedSize;
                task.progress = task.totalSize > 0 ? (int) (100 * task.downloadedSize / task.totalSize) : 0;
                task.setSpeed(result.task.speed);
                task.diskFiles = result.task.diskFiles;
                if (result.task.state == 3) {
                    controller.markCompleted(task);
                    state.onTaskFinished(task);
                } else if (result.task.state == 4) {
                    task.setErrorCode(result.task.errorCode);
                    controller.handleTaskError(task);
                } else {
                    // kept, so that after a restart the row shows the bytes already down
                    store.updateTask(task);
                    sendEvent(1, task);
                }
                break;
            default:
                break;
        }
    }
}
