/*
 * Under the downloading loader's list lock, removes the task of each checked item from the
 * DownloadManager. The list itself is left unchanged here.
 */
package unnamed;

final class DeleteDownloadingTask extends BaseAsyncTask {
    final DownloadingTaskLoader owner;

    DeleteDownloadingTask(DownloadingTaskLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void runWork() {
        synchronized (this.owner.tasks) {
            for (DownloadItem item : this.owner.tasks) {
                if (item.isChecked()) {
                    this.owner.downloadManager.remove(item.task);
                }
            }
        }
    }
}
