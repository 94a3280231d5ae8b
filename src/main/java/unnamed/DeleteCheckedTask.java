/*
 * Under the downloaded loader's list lock, removes the task of each checked item from the
 * DownloadManager, so a refresh cannot rebuild the list meanwhile.
 */
package unnamed;

final class DeleteCheckedTask extends BaseAsyncTask {
    final DownloadedTaskLoader owner;

    DeleteCheckedTask(DownloadedTaskLoader loader) {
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
