/*
 * Entry in a PendingTaskList pairing a task with a state value; PendingTaskList fills it from the
 * task's state when the task is added.
 */
package unnamed;

public final class PendingEntry {
  final PendingTaskList owner;
  int state = 2;
  DownloadTask task = null;

  public PendingEntry(PendingTaskList owner, DownloadTask task, int state) {
    this.owner = owner;
    this.task = task;
    this.state = state;
  }
}
