/*
 * Adapts PlayerActivity to the PlayerHost interface, reading state through the activity's static
 * accessors. Video switches go to the download controller's handler as a VideoSwitchRequest built
 * from the requested video and the controller's current album: queueTask uses message 3, while
 * queueTaskFirst first calls prepareSwitch on the activity and then uses message 5. Several
 * getters are aliases: getScreenSize for getLandscapeScreenSize, getRootView for getPlayerHolder
 * and getCurrentItem for getVideo. The control timers are messages 1 and 2 on the activity's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.util.Turple;

public final class PlayerActivityHost implements PlayerHost {
	final PlayerActivity activity;

	private PlayerActivityHost(PlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor, which delegates to
	 * the private one.
	 */
	public PlayerActivityHost(PlayerActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final Turple getLandscapeScreenSize() {
		PlayerScreenSize ss = PlayerActivity.getScreenSize(activity);
		return new Turple(ss.longSide, ss.shortSide);
	}

	@Override
	public final void queueTask(MediaInfo video) {
		DownloadController ctrl = PlayerActivity.getDownloadController(activity);
		VideoSwitchRequest request = new VideoSwitchRequest(ctrl, video, ctrl.album);
		ctrl.handler.sendMessage(ctrl.handler.obtainMessage(3, request));
	}

	@Override
	public final void queueTaskFirst(MediaInfo video) {
		PlayerActivity.prepareSwitch(activity);
		DownloadController ctrl = PlayerActivity.getDownloadController(activity);
		VideoSwitchRequest request = new VideoSwitchRequest(ctrl, video, ctrl.album);
		ctrl.handler.sendMessage(ctrl.handler.obtainMessage(5, request));
	}

	@Override
	public final DownloadConfig getAlbum() {
		DownloadController ctrl = PlayerActivity.getDownloadController(activity);
		return ctrl.album;
	}

	@Override
	public final MediaInfo getVideo() {
		return PlayerActivity.getDownloadController(activity).video;
	}

	@Override
	public final VideoTask getVideoTask() {
		return PlayerActivity.getDownloadController(activity).downloadInfo.task;
	}

	@Override
	public final Activity getActivity() {
		return activity;
	}

	@Override
	public final View getPlayerHolder() {
		return activity.findViewById(ViewIds.player_holder);
	}

	@Override
	public final void showControlsDelayed() {
		// Queues messages 1 and 2 without removing any already pending; cancelHideControls removes
		// both.
		PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
		PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
	}

	@Override
	public final void cancelHideControls() {
		PlayerActivity.getHandler(activity).removeMessages(1);
		PlayerActivity.getHandler(activity).removeMessages(2);
	}

	@Override
	public final Context getContext() {
		return activity;
	}

	@Override
	public final Turple getScreenSize() {
		return getLandscapeScreenSize();
	}

	@Override
	public final View getRootView() {
		return getPlayerHolder();
	}

	@Override
	public final TaskHandler getCurrentVideo() {
		return PlayerActivity.getDownloadController(activity).taskHandler;
	}

	@Override
	public final MediaInfo getCurrentItem() {
		return getVideo();
	}
}
