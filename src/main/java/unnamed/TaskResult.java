/*
 * Pairs a task with an event id and error code, where 0 means success.
 */
package unnamed;

public final class TaskResult {
	DownloadTask task = null;
	int eventId = 0;
	int errorCode = 0;

	TaskResult(DownloadTask task, int eventId, int errorCode) {
		this.task = task;
		this.eventId = eventId;
		this.errorCode = errorCode;
	}

}
