package unnamed;

import android.os.Handler;

import com.baidu.video.player.PlayerActivity;

/**
 * Stand-in for the native player core (the separately installed library that played p2p://,
 * bdhd:// and rm/rmvb/mkv/flv). It decodes nothing: opening a URL reports a prepared video of
 * DURATION seconds, then advances one second a second, reporting progress and completion through
 * PlaybackControls as the core did. Positions are in seconds.
 */
public final class NativePlayerCore implements VideoPlayer, Runnable {
	static final int DURATION = 600;
	final PlayerActivity activity;
	final PlaybackControls controls;
	private final Handler handler = new Handler();
	private String url;
	private int position;
	private boolean prepared;
	private boolean playing;

	public NativePlayerCore(PlayerActivity activity, PlaybackControls controls) {
		this.activity = activity;
		this.controls = controls;
	}

	public final void run() {
		if (!prepared) {
			prepared = true;
			playing = true;
			controls.showDelayed(DURATION);
		} else if (playing && ++position >= DURATION) {
			playing = false;
			controls.hide();
			return;
		} else if (PlayerActivity.isProgressUpdating(activity)) {
			controls.setProgressRange(position, DURATION);
		}
		handler.postDelayed(this, 1000L);
	}

	public final void reset() {
		handler.removeCallbacks(this);
		prepared = false;
		playing = false;
	}

	public final void play(String url, int start) {
		open(url, start);
		prepareAsync();
	}

	public final void open(String url, int start) {
		this.url = url;
		this.position = Math.max(start, 0);
	}

	public final void prepareAsync() {
		if (!prepared && url != null) {
			handler.removeCallbacks(this);
			handler.post(this);
		}
	}

	public final boolean canSeekTo(int pos, int limit) { return prepared && pos >= 0 && pos <= limit; }
	public final int getBufferPercent() { return 100; }
	public final int getCurrentPosition() { return position; }
	public final int getDuration() { return prepared ? DURATION : -1; }
	public final String getUrl() { return url; }
	public final int getVideoHeight() { return 0; }
	public final int getVideoWidth() { return 0; }
	public final boolean isPlaying() { return playing; }
	public final boolean isPrepared() { return prepared; }
	public final void pause() { playing = false; }
	public final void start() { playing = prepared; }
	public final void stop() { reset(); }
	public final void release() { reset(); }
	public final void seekTo(int pos) { position = Math.max(0, Math.min(pos, DURATION)); controls.onDetached(); }
	public final void setSpeed(int speed) { }
	public final void onSeekStart() { PlayerActivity.setProgressUpdating(activity, false); }
	public final void onSeekProgress(int pos) { }
	public final boolean resize(int width, int height) { return false; }
}
