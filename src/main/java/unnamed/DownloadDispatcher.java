/*
 * Runs download commands on a dedicated background thread and reports their outcomes to a
 * caller-supplied handler. Each public command wraps the task in a message (3 start, 4 stop, 5
 * remove, 6 query), and DownloadHandler handles it on the "Download" looper by calling the native
 * p2p layer. The handler then calls postSuccess or postError, and both send a TaskResult with what
 * 0 to the callback handler. After shutdown, commands are no longer handled.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.video.download.JNIP2P;

final class DownloadDispatcher {
	JNIP2P p2p = null;
	Handler handler = null;

	private Handler callbackHandler = null;

	public DownloadDispatcher(final Handler callbackHandler, final JNIP2P p2p) {
		this.p2p = p2p;
		this.callbackHandler = callbackHandler;
		final HandlerThread handlerThread = new HandlerThread("Download");
		handlerThread.start();
		// Binding the handler to the new thread's looper makes every native call run one at a time
		// on that thread, off the caller's thread.
		handler = new DownloadHandler(this, handlerThread.getLooper());
	}

	public final void start(final DownloadTask task) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("start ");
		msg.append(task);
		handler.sendMessage(handler.obtainMessage(3, task));
	}

	public final void stop(final DownloadTask task) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("stop ");
		msg.append(task);
		handler.sendMessage(handler.obtainMessage(4, task));
	}

	public final void remove(final DownloadTask task) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("remove ");
		msg.append(task);
		handler.sendMessage(handler.obtainMessage(5, task));
	}

	public final void query(final DownloadTask task) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("query ");
		msg.append(task);
		handler.sendMessage(handler.obtainMessage(6, task));
	}

	final void postSuccess(final int eventId, final DownloadTask task) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("postSuccess eventId : ");
		msg.append(eventId);
		msg.append(" ");
		msg.append(task.getSummary());
		// Listeners tell success from failure only by the error code, so success always carries 0
		// and postError must be given a nonzero code to be distinguishable.
		callbackHandler.sendMessage(callbackHandler.obtainMessage(0, new TaskResult(task, eventId, 0)));
	}

	final void postError(final int eventId, final DownloadTask task, final int errorCode) {
		final String taskName = getClass().getName();
		final StringBuilder msg = new StringBuilder("postError ");
		msg.append("eventId : ");
		msg.append(eventId);
		msg.append(" errorCode : ");
		msg.append(errorCode);
		msg.append(" ");
		msg.append(task.getSummary());
		callbackHandler.sendMessage(callbackHandler.obtainMessage(0, new TaskResult(task, eventId, errorCode)));
	}

	public final void shutdown() {
		// Queued commands are dropped before the looper quits, so no pending start or remove runs
		// during teardown, and later commands go unhandled.
		handler.removeCallbacksAndMessages(null);
		handler.getLooper().quit();
	}
}
