/*
 * Polls the current video's download task and refreshes the owner's hint with its speed, and each
 * handled message schedules the next one 2 s later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

/**
 * Refresh loop for PrepareProgressView's hint: the download speed every 2 s.
 */
final class PrepareProgressHandler extends Handler {
	final PrepareProgressView owner;

	PrepareProgressHandler(PrepareProgressView view) {
		owner = view;
	}

	public final void handleMessage(Message msg) {
		// With no current video, no new message is sent, so the loop stops until something posts
		// another message.
		if (owner.host.getCurrentVideo() != null) {
			VideoTask task = VideoApplication.getInstance().getDownloadManager().find(owner.host.getCurrentVideo().getTaskKey());
			if (task != null) {
				owner.speed = task.getSpeed();
				owner.updateHint();
			}
			// Rescheduled even when no task is found, so polling goes on while a video is current.
			sendEmptyMessageDelayed(0, 2000L);
		}
	}
}
