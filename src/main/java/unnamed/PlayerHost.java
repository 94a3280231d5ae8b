/*
 * Interface through which the player's overlays and popups reach the player screen: screen sizes,
 * the current video, album and task, the root and holder views, queueing of further videos, and
 * the timing of the control bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.util.Turple;

/**
 * The player screen as its overlays and popups see it.
 */
public interface PlayerHost {
	Turple getLandscapeScreenSize();

	void queueTask(MediaInfo video);

	void queueTaskFirst(MediaInfo video);

	DownloadConfig getAlbum();

	MediaInfo getVideo();

	VideoTask getVideoTask();

	Activity getActivity();

	View getPlayerHolder();

	void showControlsDelayed();

	void cancelHideControls();

	Context getContext();

	Turple getScreenSize();

	View getRootView();

	TaskHandler getCurrentVideo();

	MediaInfo getCurrentItem();
}
