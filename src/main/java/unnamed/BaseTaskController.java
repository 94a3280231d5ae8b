/*
 * Runs the lifecycle callbacks of download tasks: adding, queuing, failing, deleting and merging
 * them, while keeping each task's state code, its row in the task store and the events sent
 * through the download context in step. The mark* helpers set a task's state and speed, write the
 * task to the store and send an event. Subclasses steer those helpers through the shouldStore,
 * shouldNotify and shouldUpdateHandler hooks, which return true here. The native P2P object is
 * static and is set by each constructor, so the static fillTaskInfo sees null until some
 * controller has been built.
 */
package unnamed;

import com.baidu.video.download.JNIP2P;
import com.baidu.video.download.JNITaskInfo;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

abstract class BaseTaskController implements TaskListener {
    protected static JNIP2P p2p = null;
    protected DownloadDispatcher handler = null;
    protected DownloadContext manager = null;
    protected TaskStore store = null;
    /**
     * Gates the events of the mark* helpers together with shouldNotify; it stays false until
     * setNotifyEnabled(true), so by default those helpers update state and store without sending
     * events.
     */
    private boolean notifyEnabled = false;

    public BaseTaskController(DownloadContext manager) {
        this.manager = manager;
        p2p = DownloadContext.getP2P();
        this.handler = this.manager.getDispatcher();
        this.store = this.manager.getTaskStore();
    }

    @Override
    public void onAdd(DownloadTask task) {
        if (shouldStore(task)) {
            if (FormatUtils.isEmpty(task.dirName)) {
                // A missing directory name becomes the title, an underscore and a random UUID,
                // passed through sanitizeFileName, so two tasks with the same title still get
                // separate directories under taskDir.
                task.dirName = FileUtils.sanitizeFileName(task.title + "_" + UUID.randomUUID().toString());
            }
            File dir = new File(StoragePaths.taskDir + task.dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.store.addTask(task);
        }
        // Event 10 is sent even when shouldStore declines the task and nothing was written.
        this.manager.sendEvent(10, task);
    }

    @Override
    public void onPrepare(DownloadTask task) {
    }

    @Override
    public void onQueue(DownloadTask task) {
        markQueued(task);
        this.manager.sendEvent(15, task);
    }

    @Override
    public void onResume(DownloadTask task) {
    }

    @Override
    public boolean canResume(DownloadTask task) {
        // Tasks in the states set by markStopped (2), markQueued (5) and markError (4) fall out of
        // the switch and can be resumed; a started task (1) or any unknown code gives false.
        switch (task.state) {
            default:
                return false;
            // A completed task (3) may be resumed only while isVerified is false, which it is here
            // unless a subclass overrides isVerified.
            case 3:
                return !isVerified(task);
            case 2:
            case 5:
            case 4:
        }
        return true;
    }

    @Override
    public void onError(DownloadTask task) {
        markError(task);
        this.manager.sendEvent(17, task);
    }

    @Override
    public boolean isVerified(DownloadTask task) {
        return false;
    }

    @Override
    public void onCancel(DownloadTask task) {
    }

    @Override
    public void onDelete(DownloadTask task) {
        if (shouldStore(task)) {
            // The row goes before the files. Each directory is deleted on its own
            // AsyncTask, and event 11 is sent without waiting for them.
            this.store.removeTask(task);
        }
        new FileDeleteTask().execute(new String[]{StoragePaths.taskDir + task.dirName});
        new FileDeleteTask().execute(new String[]{StoragePaths.cacheDir + task.dirName});
        new FileDeleteTask().execute(new String[]{StoragePaths.tempDir + task.dirName});
        this.manager.sendEvent(11, task);
    }

    @Override
    public void onFinish(DownloadTask task) {
    }

    @Override
    public void onPoll(DownloadTask task) {
    }

    @Override
    public void mergeTaskInfo(DownloadTask target, DownloadTask source) {
        boolean merged = false;
        if ((!"".equals(source.url)) && ("".equals(target.url))) {
            target.url = source.url;
            merged = true;
        }
        if ((!"".equals(source.title)) && ("".equals(target.title))) {
            target.title = source.title;
            merged = true;
        }
        if ((source.episodeNumber != -1) && (target.episodeNumber == -1)) {
            target.episodeNumber = source.episodeNumber;
            merged = true;
        }
        if (source.errorCode != 0) {
            target.setErrorCode(source.errorCode);
            merged = true;
        }
        // When anything was taken over, the source's row is removed from the store; if nothing was
        // merged, that row stays.
        if (merged) {
            this.store.removeTask(source);
        }
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    protected boolean shouldStore(DownloadTask task) {
        return true;
    }

    protected boolean shouldNotify(DownloadTask task) {
        return true;
    }

    protected boolean shouldUpdateHandler(DownloadTask task) {
        return true;
    }

    protected final DownloadTask findSameTask(DownloadTask task) {
        if (task != null) {
            Iterator iterator = this.manager.getTasks().iterator();
            while (iterator.hasNext()) {
                DownloadTask existing = (DownloadTask) iterator.next();
                // Keys compare case-insensitively and the first match in the context's task list
                // wins; a null task, or no match, gives null.
                if (existing.getKey().equalsIgnoreCase(task.getKey())) {
                    return existing;
                }
            }
        }
        return null;
    }

    protected final void markStarted(DownloadTask task) {
        getClass().getName();
        String str = "setStart: " + task.label;
        task.setState(1);
        if (shouldStore(task)) {
            this.store.updateTask(task);
        }
        if ((shouldNotify(task)) && (this.notifyEnabled)) {
            this.manager.sendEvent(12, task);
        }
    }

    protected final void markQueued(DownloadTask task) {
        getClass().getName();
        String str = "setQueue: " + task.label;
        task.setState(5);
        task.setSpeed(0);
        if (shouldStore(task)) {
            this.store.updateTask(task);
        }
        if ((shouldNotify(task)) && (this.notifyEnabled)) {
            this.manager.sendEvent(15, task);
        }
    }

    protected final void markError(DownloadTask task) {
        getClass().getName();
        String str = "setError: " + task.label;
        task.setState(4);
        task.setSpeed(0);
        if (shouldStore(task)) {
            this.store.updateTask(task);
        }
        if ((shouldNotify(task)) && (this.notifyEnabled)) {
            this.manager.sendEvent(17, task);
        }
    }

    protected final void markFailed(DownloadTask task) {
        // Error code 11 is set before markError runs, so the row that markError stores already
        // carries it.
        task.setErrorCode(11);
        markError(task);
    }

    protected final void markStopped(DownloadTask task) {
        getClass().getName();
        String str = "setStop: " + task.label;
        task.setState(2);
        task.setSpeed(0);
        if (shouldStore(task)) {
            this.store.updateTask(task);
        }
        if ((shouldNotify(task)) && (this.notifyEnabled)) {
            this.manager.sendEvent(13, task);
        }
    }

    protected final void markCompleted(DownloadTask task) {
        getClass().getName();
        String str = "setComplete: " + task.label;
        // Completion forces downloadedSize to totalSize and progress to 100 whatever was reported,
        // then drops the task from the dispatcher before the store write and event 14.
        task.downloadedSize = task.totalSize;
        task.progress = 100;
        task.setState(3);
        task.setSpeed(0);
        if (shouldUpdateHandler(task)) {
            this.handler.remove(task);
        }
        if (shouldStore(task)) {
            this.store.updateTask(task);
        }
        if ((shouldNotify(task)) && (this.notifyEnabled)) {
            this.manager.sendEvent(14, task);
        }
    }

    protected static void fillTaskInfo(DownloadTask task) {
        // Only type 1 tasks are touched; every other type is left as it is.
        switch (task.getType()) {
            case 1:
                // fill missing file name, title and size from the parsed url
                if (!FormatUtils.isEmpty(task.url)) {
                    JNITaskInfo info = new JNITaskInfo();
                    p2p.parseUrl(task.url, info);
                    // Both an empty fileName and an empty title take the file name parsed by the
                    // native library, and a totalSize above 0 is never replaced.
                    if ("".equals(task.fileName)) {
                        task.fileName = info.getFileName();
                    }
                    if ("".equals(task.title)) {
                        task.title = info.getFileName();
                    }
                    if (task.totalSize == 0L) {
                        task.totalSize = info.getTotalSize();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void postUpdate(DownloadTask task) {
        getClass().getName();
        DownloadDispatcher dispatcher = this.handler;
        // Posts message 7, with the task as its object, to the dispatcher's handler, so the update
        // runs on that handler's thread rather than the caller's.
        dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(7, task));
    }

    public boolean hasLocalFile(DownloadTask task) {
        String str1 = StoragePaths.tempDir + task.dirName;
        String str2 = StoragePaths.cacheDir + task.dirName;
        String str3 = StoragePaths.taskDir + task.dirName;
        // Checks the temp, cache and task directories in that order and stops at the first one
        // where the native check returns 1, passing the task's file name and total size each time.
        return (p2p.isFileExist(str1, task.fileName, task.totalSize) == 1)
                || (p2p.isFileExist(str2, task.fileName, task.totalSize) == 1)
                || (p2p.isFileExist(str3, task.fileName, task.totalSize) == 1);
    }
}
