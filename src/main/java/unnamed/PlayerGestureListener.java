/*
 * Turns touch gestures on the player screen into seeking, brightness, volume and
 * control-visibility changes, reading and writing activity state through PlayerActivity's static
 * accessors. While the screen is unlocked and gestures are enabled, a mostly horizontal drag
 * seeks. A drag starting in the left quarter adjusts brightness, and one starting in the right
 * quarter adjusts volume. Activity flags keep the modes apart: once level adjustment runs a drag
 * cannot seek, and once gesture seeking runs it cannot adjust levels. onSingleTapUp toggles the
 * lock button and control bar and re-arms handler messages 1 and 2 with a 5000 ms delay.
 */
package unnamed;

import android.media.AudioManager;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.video.player.PlayerActivity;

import java.util.Calendar;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PlayerActivity activity;

	public PlayerGestureListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onScroll(final MotionEvent start, final MotionEvent current,
	                              final float distanceX, final float distanceY) {
		if (PlayerActivity.isLocked(activity)) {
			return super.onScroll(start, current,
					distanceX, distanceY);
		}
		if (PlayerActivity.isGestureEnabled(activity)) {
			final int startX = (int)start.getX();
			final int startY = (int)start.getY();
			// -1 marks no previous touch Y, so the first delta is measured from where the drag
			// started; each level adjustment then stores the current Y, so every callback adds
			// only the movement since the previous one.
			if (PlayerActivity.getLastTouchY(activity) == -1) {
				PlayerActivity.setLastTouchY(activity, startY);
			}
			final Display display = activity.getWindowManager().getDefaultDisplay();
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();
			// mostly horizontal movement seeks, vertical movement on the edges changes brightness or volume
			if (Math.abs(current.getY() - startY) / Math.abs(current.getX() - startX) < 1.0F
					&& !PlayerActivity.isAdjustingLevel(activity)) {
				// Reached when |dy| / |dx| measured from the drag's start is below 1 and no level
				// adjustment is running; a purely vertical drag divides by zero, giving Infinity
				// or NaN, and both fail the test and fall through to level adjustment.
				PlayerActivity.setGestureTime(activity, Calendar.getInstance().getTimeInMillis());
				PlayerActivity.startGestureSeek(activity);
				if (PlayerActivity.getPlayer(activity) != null) {
					PlayerActivity.getPlayer(activity).prepareAsync();
				}
				PlayerActivity.getSeekHintView(activity).setVisibility(View.VISIBLE);
				// The full screen width maps to 180 position units; for example, a 540 px drag
				// right on a 1080 px wide screen gives 540 * 180 / 1080 = 90, and a drag left
				// gives a negative delta.
				int seekDelta = (int)(current.getX() - startX) * 180 / screenWidth;
				if (PlayerActivity.getPlayer(activity) != null) {
					// A drag less than 500 ms after the previous gesture adds to the last seek
					// target instead of the current position, so quick repeated swipes accumulate.
					if ((PlayerActivity.getLastSeekPosition(activity) != -1)
							&& (PlayerActivity.getGestureTime(activity) - PlayerActivity.getLastGestureTime(activity) < 500L)) {
						PlayerActivity.setSeekPosition(activity, seekDelta + PlayerActivity.getLastSeekPosition(activity));
					} else if (PlayerActivity.getPlayer(activity) instanceof PlayMp4Task) {
						PlayerActivity.setSeekPosition(activity, seekDelta + PlayerActivity.getPlayer(activity).getCurrentPosition()
								/ 1000);
					} else {
						PlayerActivity.setSeekPosition(activity, seekDelta + PlayerActivity.getPlayer(activity).getCurrentPosition());
					}
				}
				// Clamps to 0 .. duration; the upper bound is skipped while the duration is -1.
				if (PlayerActivity.getSeekPosition(activity) < 0) {
					PlayerActivity.setSeekPosition(activity, 0);
				}
				if ((PlayerActivity.getDuration(activity) != -1)
						&& (PlayerActivity.getSeekPosition(activity) > PlayerActivity.getDuration(activity))) {
					PlayerActivity.setSeekPosition(activity, PlayerActivity.getDuration(activity));
				}
				if (PlayerActivity.getPlayer(activity) != null) {
					PlayerActivity.getPlayer(activity).seekTo(PlayerActivity.getSeekPosition(activity));
				}
				if (!PlayerActivity.getPlayer(activity).isPlaying()) {
					PlayerActivity.updatePlayButton(activity, true);
				}
				PlayerActivity.getSeekBar(activity).setProgress(PlayerActivity.getSeekPosition(activity));
			} else if (!PlayerActivity.isTitleBarDisabled(activity)) {
				if ((startX <= screenWidth / 4) && (!PlayerActivity.isSeekingByGesture(activity))) {
					PlayerActivity.startLevelAdjust(activity);
					// The full screen height maps to 225 steps, and moving up (negative dy) raises
					// the level. On a 1920 px screen, 192 px up gives -192 * 225 / 1920 = -22
					// after truncation, so brightness rises by 22.
					final int brightnessDelta = (int)(current.getY() - PlayerActivity.getLastTouchY(activity)) * 225 / screenHeight;
					final BrightnessController brightnessPanel = PlayerActivity.getBrightnessController(activity);
					int brightness = brightnessPanel.brightness + -brightnessDelta;
					if (brightness > 225) {
						brightness = 225;
					} else if (brightness < 30) {
						brightness = 30;
					}
					brightnessPanel.brightness = brightness;
					final WindowManager.LayoutParams attributes = brightnessPanel.activity
							.getActivity().getWindow().getAttributes();
					// Scales the 30..225 level by about 1/255, so the maximum 225 gives a window
					// brightness of about 0.88 and the minimum 30 about 0.12.
					final float screenBrightness = 0.003921569F * Float.valueOf(brightnessPanel.brightness);
					attributes.screenBrightness = screenBrightness;
					brightnessPanel.activity.getActivity().getWindow().setAttributes(attributes);
					if (brightnessPanel.seekBar != null) {
						// The seek bar is offset so that its progress runs from 0 at level 30 to
						// 195 at level 225.
						brightnessPanel.seekBar.setProgress(brightnessPanel.brightness - 30);
					}
					final float brightnessPercent = PlayerActivity.getBrightnessController(activity).brightness / 225.0F * 100.0F;
					final String brightnessText = String.format(activity.getString(StringIds.gestrue_bright), brightnessPercent);
					PlayerActivity.getGestureHintView(activity).setText(brightnessText);
					PlayerActivity.getGestureHintView(activity).setVisibility(View.VISIBLE);
					PlayerActivity.setLastTouchY(activity, (int)current.getY());
				} else if ((startX >= screenWidth / 4 * 3) && (!PlayerActivity.isSeekingByGesture(activity))) {
					PlayerActivity.startLevelAdjust(activity);
					// Half the screen height maps to 150 steps; on a 1920 px screen, 96 px up
					// gives -96 * 150 / 960 = -15, raising the level by 15.
					final int volumeDelta = (int)(current.getY() - PlayerActivity.getLastTouchY(activity)) * 150 / (screenHeight / 2);
					final VolumeController volumeController = PlayerActivity.getVolumeController(activity);
					int volume = volumeController.getVolumeLevel() + -volumeDelta;
					if (volume > 150) {
						volume = 150;
					} else if (volume < 0) {
						volume = 0;
					}
					volumeController.volumeLevel = volume;
					// Dividing by 10 turns the 0..150 level into stream index 0..15, so 95 gives
					// 9; the same index drives the volume seek bar.
					int volumeIndex = volumeController.volumeLevel / 10;
					if (volumeController.audioManager != null) {
						volumeController.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIndex, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					}
					if (volumeController.volumeSeekBar != null) {
						volumeController.volumeSeekBar.setProgress(volumeIndex);
					}
					final float volumePercent = PlayerActivity.getVolumeController(activity).getVolumeLevel() / 150.0F * 100.0F;
					final String volumeText = String.format(activity.getString(StringIds.gestrue_volume), volumePercent);
					PlayerActivity.getGestureHintView(activity).setText(volumeText);
					PlayerActivity.getGestureHintView(activity).setVisibility(View.VISIBLE);
					PlayerActivity.setLastTouchY(activity, (int)current.getY());
				}
			}
		}
		return super.onScroll(start, current, distanceX, distanceY);
	}

	/**
	 * Taps are handled in priority order. A locked screen only toggles the lock button. An open
	 * brightness popup is closed and both bars are shown. An open playlist or resolution popup
	 * swallows the tap. Only otherwise are the bars toggled.
	 */
	@Override
	public final boolean onSingleTapUp(final MotionEvent event) {
		if (PlayerActivity.isLocked(activity)) {
			if (PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE) {
				PlayerActivity.setLockButtonVisible(activity, false);
			} else {
				PlayerActivity.getHandler(activity).removeMessages(2);
				PlayerActivity.setLockButtonVisible(activity, true);
				PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
			}
			return super.onSingleTapUp(event);
		}
		if (PlayerActivity.getBrightnessController(activity).isPopupShowing()) {
			PlayerActivity.getBrightnessController(activity).hidePopup();
			PlayerActivity.getHandler(activity).removeMessages(1);
			PlayerActivity.getHandler(activity).removeMessages(2);
			PlayerActivity.setControlBarVisible(activity, true);
			PlayerActivity.setLockButtonVisible(activity, true);
			PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
			PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
			return super.onSingleTapUp(event);
		}
		if ((PlayerActivity.getPlaylistPanel(activity).popupWindow != null)) {
			return super.onSingleTapUp(event);
		}
		if ((PlayerActivity.getResolutionPopup(activity).popupWindow != null)) {
			return super.onSingleTapUp(event);
		} else {
			PlayerActivity.getVolumeController(activity).dismiss();
			PlayerActivity.getHandler(activity).removeMessages(1);
			PlayerActivity.getHandler(activity).removeMessages(2);
			// The lock button toggles; message 2 was just removed above and is re-armed only when
			// the button becomes visible.
			if (PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE) {
				PlayerActivity.setLockButtonVisible(activity, false);
			} else {
				PlayerActivity.setLockButtonVisible(activity, true);
				PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
			}
			// With the title bar disabled, the control bar is hidden and message 1 is not re-sent;
			// otherwise the bar is shown with a fresh 5000 ms timer.
			if (PlayerActivity.isTitleBarDisabled(activity)) {
				PlayerActivity.setControlBarVisible(activity, false);
			} else {
				PlayerActivity.setControlBarVisible(activity, true);
				PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
			}
			return super.onSingleTapUp(event);
		}
	}
}
