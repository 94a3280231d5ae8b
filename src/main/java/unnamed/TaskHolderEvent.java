/*
 * Event payload that carries a single download task.
 */
package unnamed;

public final class TaskHolderEvent extends EventData {
   public DownloadTask task;
}
