/*
 * Drives an Android MediaPlayer for one URL at a time and reports its events to PlaybackControls.
 * play opens the source, creating the player once and registering this object as each of its
 * listeners, then prepares asynchronously. onPrepared seeks to the saved start, starts playback
 * and begins a one-second progress tick through the handler. The prepared flag guards the player
 * calls, so before preparation, after stop or after an error the queries return fallbacks
 * (startPosition, -1, 0). The surface callbacks attach or detach the display as the SurfaceView
 * comes and goes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.baidu.video.player.PlayerActivity;

/**
 * Plays MP4 files and HTTP MP4 URLs on Android's MediaPlayer. getCurrentPosition is in
 * milliseconds, as is the start position given to play; the controls get seconds.
 */
public final class PlayMp4Task implements VideoPlayer, Runnable, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {
	final PlayerActivity activity;
	final PlaybackControls controls;
	private final Handler handler = new Handler();
	private final SurfaceView surface;
	private MediaPlayer mediaPlayer;
	private String url;
	private int startPosition;
	private int bufferPercent;
	private boolean prepared;

	public PlayMp4Task(PlayerActivity activity, PlaybackControls controls) {
		this.activity = activity;
		this.controls = controls;
		// The layout must contain this SurfaceView; the callback lets the display be attached
		// whenever its surface is created.
		this.surface = (SurfaceView) activity.findViewById(ViewIds.player_holder);
		surface.getHolder().addCallback(this);
	}

	public final void reset() {
		// Ends the progress tick and clears prepared so no call reaches the player until it is
		// prepared again; the MediaPlayer object is kept for reuse.
		handler.removeCallbacks(this);
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	public final void play(String url, int start) {
		open(url, start);
		prepareAsync();
	}

	public final void open(String url, int start) {
		this.url = url;
		// Negative starts become 0, which onPrepared treats as playing from the beginning.
		this.startPosition = Math.max(start, 0);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
		}
		try {
			// Any failure setting the source is reported to the controls as error 100.
			mediaPlayer.setDataSource(url);
		} catch (Exception e) {
			e.printStackTrace();
			controls.onError(100);
		}
		// The display is attached only to a live surface; otherwise surfaceCreated attaches it
		// later.
		if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) {
			mediaPlayer.setDisplay(surface.getHolder());
		}
	}

	public final void prepareAsync() {
		// Does nothing when no URL was opened or when preparation already finished.
		if (mediaPlayer != null && !prepared && url != null) {
			try {
				mediaPlayer.prepareAsync();
			} catch (IllegalStateException e) {
				// Already preparing.
			}
		}
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (startPosition > 0) {
			// startPosition is in milliseconds, as MediaPlayer.seekTo takes it: a position of
			// 65000 resumes at 1:05.
			mp.seekTo(startPosition);
		}
		mp.start();
		controls.onPrepared(getDuration());
		// Starts the tick that run reschedules each second until completion, an error, stop or
		// reset removes it.
		handler.post(this);
	}

	/**
	 * Progress tick: once a second while the activity takes progress updates. The position is kept
	 * as the start of a retry: a player in error has none to read.
	 */
	@Override
	public final void run() {
		if (prepared) {
			// Kept up to date so a retry after an error can start from here.
			startPosition = mediaPlayer.getCurrentPosition();
		}
		if (prepared && PlayerActivity.isProgressUpdating(activity)) {
			// Position goes out in seconds: 65432 ms becomes 65.
			controls.onProgress(getCurrentPosition() / 1000, getDuration());
		}
		handler.postDelayed(this, 1000L);
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		handler.removeCallbacks(this);
		controls.onCompletion();
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		handler.removeCallbacks(this);
		prepared = false;
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		controls.onError(100);
		return true;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
		controls.onBufferingUpdate(percent);
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			controls.onBufferingStart();
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			controls.onBufferingEnd();
		}
		return false;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		controls.onSeekComplete();
	}

	public final boolean canSeekTo(int position, int limit) {
		// Position and limit are compared in the caller's unit; nothing is seekable before
		// preparation.
		return prepared && position >= 0 && position <= limit;
	}

	public final int getBufferPercent() {
		return bufferPercent;
	}

	public final int getCurrentPosition() {
		// Milliseconds either way: the live position, or the saved startPosition while unprepared.
		return prepared ? mediaPlayer.getCurrentPosition() : startPosition;
	}

	/** Seconds. */
	public final int getDuration() {
		// -1 tells the controls the duration is not yet known.
		return prepared ? mediaPlayer.getDuration() / 1000 : -1;
	}

	public final String getUrl() {
		return url;
	}

	public final int getVideoHeight() {
		return prepared ? mediaPlayer.getVideoHeight() : 0;
	}

	public final int getVideoWidth() {
		return prepared ? mediaPlayer.getVideoWidth() : 0;
	}

	public final boolean isPlaying() {
		return prepared && mediaPlayer.isPlaying();
	}

	public final boolean isPrepared() {
		return prepared;
	}

	public final void pause() {
		if (prepared) {
			mediaPlayer.pause();
		}
	}

	public final void start() {
		if (prepared) {
			mediaPlayer.start();
		}
	}

	public final void stop() {
		handler.removeCallbacks(this);
		if (prepared) {
			// Saved before stopping so a later play from getCurrentPosition resumes at the same
			// spot.
			startPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}
		prepared = false;
	}

	public final void release() {
		// stop saves the position and ends the tick first; removing the callback keeps surface
		// events from reaching a released player.
		stop();
		surface.getHolder().removeCallback(this);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/** Seconds, as the seek bar and the gestures give it. */
	public final void seekTo(int position) {
		if (prepared) {
			// Seconds in, milliseconds out: seekTo(90) seeks to 90000 ms.
			mediaPlayer.seekTo(position * 1000);
		}
	}

	public final void setSpeed(int speed) {
	}

	public final void onSeekStart() {
		// Pauses progress updates so the tick does not move the bar while the user drags it.
		PlayerActivity.setProgressUpdating(activity, false);
	}

	public final void onSeekProgress(int position) {
		PlayerActivity.getSeekTimeText(activity).setText(FormatUtils.formatDuration(position));
	}

	public final boolean resize(int width, int height) {
		// Non-positive sizes are rejected and the layout is left unchanged.
		if (width <= 0 || height <= 0) {
			return false;
		}
		ViewGroup.LayoutParams lp = surface.getLayoutParams();
		lp.width = width;
		lp.height = height;
		surface.setLayoutParams(lp);
		return true;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			// Detached on destroy so the player does not draw to a surface that no longer exists.
			mediaPlayer.setDisplay(null);
		}
	}
}
