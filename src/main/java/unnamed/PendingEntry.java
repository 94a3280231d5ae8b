package unnamed;

/**
 * One queued task plus the status it had when added.
 */
public final class PendingEntry {
  final PendingTaskList owner;
  int state = 2;
  DownloadTask task = null;

  public PendingEntry(PendingTaskList reference, DownloadTask task, int state) {
    this.owner = reference;
    this.task = task;
    this.state = state;
  }
}
