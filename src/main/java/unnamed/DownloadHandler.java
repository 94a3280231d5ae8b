/*
 * Executes each queued download command against the native p2p engine on the dispatcher's
 * background looper. Cases 3 to 6 work on a clone of the message's task and return it to listeners
 * through postSuccess or postError. Start creates a native task when the handle is unknown, then
 * starts it. Stop and remove treat a missing native task as already done. Query copies native
 * progress into the clone. Case 7 only forwards the playing flag and posts nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.download.JNITaskCreateParam;
import com.baidu.video.download.JNITaskInfo;

final class DownloadHandler extends Handler {
	final DownloadDispatcher dispatcher;

	DownloadHandler(final DownloadDispatcher dispatcher, final Looper looper) {
		super(looper);
		this.dispatcher = dispatcher;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 3: {
				final DownloadDispatcher dispatcher = this.dispatcher;
				final DownloadTask task = (DownloadTask) msg.obj;
				{
					dispatcher.getClass().getName();
					final StringBuilder string = new StringBuilder("_start ").append(task.getSummary());
				}

				final DownloadTask originalTask = task;
				// The clone carries the new handle and state to listeners, leaving the caller's
				// object untouched here.
				final DownloadTask task2 = TaskUtils.cloneTask(originalTask);
				long l;
				// A handle the native layer does not know means the task must be reset and created
				// again before it can start.
				if (!dispatcher.p2p.exist(task2.handle)) {
					task2.reset();

					String string = StoragePaths.downloadRoot;
					String temString = task2.saveDir;
					final StringBuilder sBuilder = new StringBuilder(string);
					sBuilder.append(temString);
					// Root and saveDir are joined with no separator added, so root "/a/" and
					// saveDir "b" give "/a/b".
					string = sBuilder.toString();

					final JNITaskCreateParam createParam = new JNITaskCreateParam();
					createParam.setSavePath(string);
					createParam.setUrl(task2.url);
					createParam.setRefer(task2.refer);
					createParam.setFileName(task2.fileName);
					// Task types other than 1 and 2 keep flag 0.
					int flag = 0;

					// The native create flag depends on the task type
					switch (task2.getType()) {
						case 1: {
							if (task2.getVideoInfo().isPreferred()) {
								dispatcher.getClass().getName();
								flag = 3;
								break;
							} else {
								dispatcher.getClass().getName();
								flag = 2;
								break;
							}
						}

						case 2: {
							flag = task2.getLinkInfo().mode == 2 ? 3 : 1;
							break;
						}
					}

					createParam.setFlag(flag);

					l = dispatcher.p2p.create(createParam);
					// A negative return is the native error code. Both the create (10) and start
					// (12) events get the error, so a listener waiting for the start result hears
					// it too; returning skips the start.
					if (l < 0) {
						dispatcher.postError(10, task2, (int) l);
						dispatcher.postError(12, task2, (int) l);
						return;
					} else {
						// The native create fills the handle into createParam, and it is read back
						// only after success.
						task2.handle = createParam.getHandle();
						dispatcher.postSuccess(10, task2);
					}
				}

				// Reached both for a freshly created task and for one whose handle already
				// existed.
				l = dispatcher.p2p.start(task2.handle);

				if (l >= 0) {
					task2.setState(1);
					dispatcher.postSuccess(12, task2);
				} else {
					dispatcher.postError(12, task2, (int) l);
				}

				break;
			}

			case 4: {
				final DownloadDispatcher dispatcher = this.dispatcher;
				final DownloadTask task = (DownloadTask) msg.obj;
				{
					dispatcher.getClass().getName();
					final StringBuilder string = new StringBuilder("_stop ").append(task.getSummary());
				}

				final DownloadTask originalTask = task;
				final DownloadTask task2 = TaskUtils.cloneTask(originalTask);
				long l;
				// Stopping a task the native layer does not have makes no native call and still
				// reports success with state 2.
				if (!dispatcher.p2p.exist(task2.handle)) {
					task2.setState(2);
					dispatcher.postSuccess(13, task2);
					return;
				}

				l = dispatcher.p2p.stop(task2.handle);

				if (l >= 0) {
					task2.setState(2);
					dispatcher.postSuccess(13, task2);
				} else {
					dispatcher.postError(13, task2, (int) l);
				}

				break;
			}

			case 5: {
				final DownloadDispatcher dispatcher = this.dispatcher;
				final DownloadTask task = (DownloadTask) msg.obj;
				{
					dispatcher.getClass().getName();
					final StringBuilder string = new StringBuilder("_remove ").append(task.getSummary());
				}

				final DownloadTask originalTask = task;
				final DownloadTask task2 = TaskUtils.cloneTask(originalTask);
				if (dispatcher.p2p.exist(task2.handle)) {
					final long l = dispatcher.p2p.delete(task2.handle);

					if (l >= 0) {
						dispatcher.postSuccess(11, task2);
					} else {
						dispatcher.postError(11, task2, (int) l);
					}

					// The caller's original task, not the clone, loses its handle whether delete
					// succeeded or failed.
					task.handle = 0L;
				} else {
					// Removing a task with no native counterpart just resets the clone and reports
					// success.
					task2.reset();
					dispatcher.postSuccess(11, task2);
				}

				break;
			}

			case 6: {
				final DownloadDispatcher dispatcher = this.dispatcher;
				final DownloadTask task = (DownloadTask) msg.obj;
				{
					dispatcher.getClass().getName();
					final StringBuilder string = new StringBuilder("_query ").append(task.getSummary());
				}

				final DownloadTask originalTask = task;
				final DownloadTask task2 = TaskUtils.cloneTask(originalTask);
				if (!dispatcher.p2p.exist(task2.handle)) {
					// Querying a task unknown to the native layer reports event 1 with error -6.
					dispatcher.postError(1, task2, -6);
					return;
				}

				final JNITaskInfo taskInfo = new JNITaskInfo();

				final long l = dispatcher.p2p.query(task2.handle, taskInfo);

				if (l >= 0) {
					task2.fileName = taskInfo.getFileName();

					// Map the native task state to the task's own state
					switch (taskInfo.getState()) {
						// Native states 3, 4 and 6 become state 1, the same state a successful
						// start sets; 1 becomes 4, 5 becomes 3, and anything else becomes 2, as
						// after stop.
						case 3:
						case 4:
						case 6: {
							task2.setState(1);
							break;
						}
						case 1: {
							task2.setState(4);
							break;
						}
						case 5: {
							task2.setState(3);
							break;
						}
						default: {
							task2.setState(2);
							break;
						}
					}
					task2.setErrorCode(taskInfo.getErrorCode());
					task2.totalSize = taskInfo.getTotalSize();
					task2.downloadedSize = taskInfo.getDownloadedSize();
					task2.setSpeed(taskInfo.getSpeed());
					task2.diskFiles = taskInfo.getDiskFiles();

					dispatcher.postSuccess(1, task2);
				} else {
					dispatcher.postError(1, task2, (int) l);
				}

				break;
			}

			case 7: {
				final DownloadDispatcher dispatcher = this.dispatcher;
				final DownloadTask task = (DownloadTask) msg.obj;

				// The playing flag is passed straight to the native layer on the original task,
				// with no clone and no result posted.
				dispatcher.p2p.setPlaying(task.handle, task.playing);

				break;
			}
		}
	}
}
