/*
 * Takes the sniffer's answer for one child task and either queues a follow-up child task or
 * reports error 9. A usable URL is non-null and not blank after trimming; it is stored on the
 * task, and a new child task derived from it is added to the store and then run by the executor.
 * Any other answer sets error code 9 and hands the task to the controller's error handling.
 */
package unnamed;

final class SnifferResultHandler implements SnifferListener {
	final TaskController controller;

	private final ChildTask task;

	SnifferResultHandler(final TaskController controller, final ChildTask childTask) {
		this.controller = controller;
		this.task = childTask;
	}

	@Override
	public final void onSniffResult(final boolean success, final String url) {
		// a page paused or deleted while it was sniffed takes no answer
		if (task.state != 1 || !controller.taskExecutor.getTasks().contains(task)) {
			return;
		}
		// A blank URL such as "   " counts as a failure even when success is true.
		if (success && url != null && url.trim().length() > 0) {
			task.url = url;
			final ChildTask queryTask = TaskUtils.createChildTask(task);
			controller.taskStore.addTask(queryTask);
			controller.taskExecutor.execute(queryTask);
		} else {
			final StringBuilder msg = new StringBuilder("sniffer error ");
			msg.append(task.refer);
			task.setErrorCode(9);
			controller.handleTaskError(task);
		}
	}

	@Override
	public final void onSniffUrl(final String url) {
		// Unlike onSniffResult, no state or membership check is made here, so an answer for a
		// paused or removed task still proceeds.
		if (url != null && url.trim().length() > 0) {
			task.url = url;
			final ChildTask queryTask = TaskUtils.createChildTask(task);
			controller.taskStore.addTask(queryTask);
			controller.taskExecutor.execute(queryTask);
		} else {
			final StringBuilder msg = new StringBuilder("mp4 sniffer error ");
			msg.append(task.refer);
			task.setErrorCode(9);
			controller.handleTaskError(task);
		}
	}
}
