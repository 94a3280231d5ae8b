/*
 * While the download view is running, re-reads the view's task from the task manager once a second
 * and tells the UI handler after each successful lookup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.debug.P2PDownloadView;
import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

public final class TaskPollingHandler extends Handler {
	final P2PDownloadView view;

	public TaskPollingHandler(P2PDownloadView downloadView) {
		super();
		view = downloadView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// After the view reports stopped, no further message is queued, which ends the polling
		// loop.
		if (!P2PDownloadView.isStopped(view)) {
			if (P2PDownloadView.getTask(view) != null) {
				List list = new ArrayList();
				// Looks the task up again by its key so the view gets a fresh VideoTask snapshot;
				// an empty result leaves the old task in place.
				list.add(P2PDownloadView.getTask(view).getKey());
				List tasklist = VideoApplication.getInstance().getTaskManager()
						.multiQuery(list);
				if (!tasklist.isEmpty()) {
					P2PDownloadView.setTask(view, (VideoTask) tasklist.get(0));
					P2PDownloadView.getUiHandler(view).sendEmptyMessage(0);
				}
			}
			// Requeued every 1000 ms whether or not a task was found.
			sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
