/*
 * Handles a click that, only while the activity's overlay is shown, makes the overlay container
 * transparent, hides the overlay view, restores the saved music-stream volume when a player
 * exists, tells the activity the overlay is hidden and then shows the control bar and lock button
 * again.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ControlsResetClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	public ControlsResetClickListener(final PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (PlayerActivity.isOverlayShown(activity)) {
			PlayerActivity.getOverlayContainer(activity).setBackgroundColor(activity.getResources().getColor(ColorRes.transparent));
			PlayerActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
			if (PlayerActivity.getPlayer(activity) != null) {
				PlayerActivity.getPlayer(activity).isPrepared();
				// Restores the saved level on the music stream and refreshes the volume
				// controller so its bar shows the restored level.
				PlayerActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC,
						PlayerActivity.getSavedVolume(activity),
						AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				if (PlayerActivity.getVolumeController(activity) != null) {
					PlayerActivity.getVolumeController(activity).refreshVolume();
				}
			}
			PlayerActivity.onOverlayHidden(activity);
			// Both handler messages are removed before being re-sent with a 5000 ms delay, so each
			// restarts its countdown instead of being queued twice.
			PlayerActivity.getHandler(activity).removeMessages(1);
			PlayerActivity.getHandler(activity).removeMessages(2);
			PlayerActivity.setControlBarVisible(activity, true);
			PlayerActivity.setLockButtonVisible(activity, true);
			PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
			PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
		}
	}
}
