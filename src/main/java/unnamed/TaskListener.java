package unnamed;

/**
 * What the engine does at each step of a task's life; BaseTaskController holds the shared part.
 */
interface TaskListener {
    void onAdd(DownloadTask task);

    void onPrepare(DownloadTask task);

    void onQueue(DownloadTask task);

    void onResume(DownloadTask task);

    boolean canResume(DownloadTask task);

    void onError(DownloadTask task);

    boolean isVerified(DownloadTask task);

    void onCancel(DownloadTask task);

    void onDelete(DownloadTask task);

    void onFinish(DownloadTask task);

    void onPoll(DownloadTask task);

    void mergeTaskInfo(DownloadTask target, DownloadTask source);
}
