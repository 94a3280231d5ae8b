/*
 * Ordered list of pending download tasks in which each task appears at most once. Two tasks count
 * as the same when DownloadTask.isSameTask says so, not by equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PendingTaskList {
  List tasks = new ArrayList();

  public final void addTask(DownloadTask task) {
    if (!containsTask(task)) {
      // The entry captures the task's state at the moment it is queued.
      tasks.add(new PendingEntry(this, task, task.state));
      return;
    }
  }

  public final boolean containsTask(DownloadTask task) {
    Iterator iterator = tasks.iterator();
    while (iterator.hasNext())
      if (((PendingEntry)iterator.next()).task.isSameTask(task))
        return true;
    return false;
  }

  public final void removeTask(DownloadTask removeTask) {
    Iterator iterator = tasks.iterator();
    while (iterator.hasNext()){
      PendingEntry entry = (PendingEntry)iterator.next();
      if (entry.task.isSameTask(removeTask)) {
        // Removes only the first match and returns at once, so the iterator is never advanced
        // after the list has changed.
        tasks.remove(entry);
        return;
      }
    }
  }

  public final void clear() {
    tasks.clear();
  }
}
