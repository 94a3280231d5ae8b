/*
 * Tracks the music stream volume as a level of ten times the stream index, and shows a popup seek
 * bar to change it. A click on the voice button opens the popup, or closes it if it is open.
 * Dragging the bar sets both the stream and the level, and refreshVolume reads the stream back.
 */
package unnamed;

import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.PlayerTools;

/**
 * Music volume of the player: level 0..150 (the stream index times 10), the volume popup of the
 * voice button and its seek bar of stream indexes 0..15.
 */
public final class VolumeController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	final PlayerActivity activity;
	AudioManager audioManager;
	SeekBar volumeSeekBar;
	PopupWindow popup;
	int volumeLevel;

	public VolumeController(PlayerActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
		refreshVolume();
	}

	public final int getVolumeLevel() {
		return volumeLevel;
	}

	/** Reads the stream volume back into the level and the seek bar. */
	public final void refreshVolume() {
		int index = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// For example, stream index 7 gives level 70.
		volumeLevel = index * 10;
		if (volumeSeekBar != null) {
			volumeSeekBar.setProgress(index);
		}
	}

	public final void dismiss() {
		if (popup != null) {
			popup.dismiss();
			popup = null;
			// With the seek bar cleared, refreshVolume no longer updates a bar whose popup is
			// gone.
			volumeSeekBar = null;
		}
	}

	@Override
	public final void onClick(View v) {
		if (popup != null) {
			dismiss();
			return;
		}
		View content = LayoutInflater.from(activity).inflate(LayoutIds.player_voice, null);
		popup = new PopupWindow(content, PlayerTools.dipToPx(activity, 300.0f), PlayerTools.dipToPx(activity, 80.0f));
		popup.setFocusable(false);
		volumeSeekBar = (SeekBar) content.findViewById(ViewIds.seekbar_voice);
		// The bar's range is fixed at 0..15, one step per stream index.
		volumeSeekBar.setMax(15);
		// Reading the volume only after the bar exists sets the bar's starting position.
		refreshVolume();
		volumeSeekBar.setOnSeekBarChangeListener(this);
		popup.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change the volume, so the setProgress call in refreshVolume does not
		// write back to the stream.
		if (fromUser) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			volumeLevel = progress * 10;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
