package unnamed;

/**
 * The engine's controller for both task types: starts through the dispatcher, polls running
 * tasks, and takes the page-found address of a type-2 task (SnifferResultHandler).
 */
final class TaskController extends BaseTaskController {
    final TaskStore taskStore;
    final DownloadContext taskExecutor;
    private LocalSniffer sniffer;
    private DownloadTask sniffed;

    TaskController(DownloadContext context) {
        super(context);
        taskStore = store;
        taskExecutor = context;
    }

    @Override
    public void onAdd(DownloadTask task) {
        fillTaskInfo(task);
        if (FormatUtils.isEmpty(task.dirName)) {
            task.dirName = FileUtils.sanitizeFileName(task.title + "_" + java.util.UUID.randomUUID().toString());
        }
        if (FormatUtils.isEmpty(task.saveDir)) {
            task.setSavePath(StoragePaths.taskDir + task.dirName);
        }
        super.onAdd(task);
    }

    /**
     * Starts (or resumes) the task; a page task without a media address has its page sniffed
     * first (ChildTaskSniffer), any other task without one fails as error 9.
     */
    @Override
    public void onResume(DownloadTask task) {
        if (FormatUtils.isEmpty(task.url) && task.getType() == 2 && !FormatUtils.isEmpty(task.refer)) {
            // started while its page is sniffed: a pause or delete meanwhile holds (SnifferResultHandler)
            markStarted(task);
            sniffed = task;
            sniffer = new LocalSniffer(manager.context, new ChildTaskSniffer(this, task.asChildTask()));
            sniffer.start(task.refer);
            return;
        }
        if (FormatUtils.isEmpty(task.url)) {
            task.setErrorCode(9);
            handleTaskError(task);
            return;
        }
        task.setState(1);
        handler.start(task);
    }

    /** A page paused or deleted while it is sniffed closes the sniffer screen. */
    @Override
    public void onCancel(DownloadTask task) {
        if (sniffer != null && task == sniffed) {
            sniffer.stop();
        }
    }

    @Override
    public void onPoll(DownloadTask task) {
        if (task.state == 1) {
            handler.query(task);
        }
    }

    /** A finished task with its whole file on disk is not downloaded again. */
    @Override
    public boolean isVerified(DownloadTask task) {
        return task.state == 3 && hasLocalFile(task);
    }

    final void handleTaskError(DownloadTask task) {
        onError(task);
        manager.switcher.currentState.onTaskFinished(task);
    }
}
