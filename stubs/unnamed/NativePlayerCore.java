package unnamed;

import android.os.Handler;

import com.baidu.video.player.PlayerActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the native player core (the separately installed library that played p2p://,
 * bdhd:// and rm/rmvb/mkv/flv). It decodes nothing: opening a URL reports a prepared video of
 * DURATION seconds (a file on the device that is an MP4, whatever its name, of the length its
 * movie header gives), then advances one second a second, reporting progress and completion
 * through PlaybackControls as the core did. A file on the device that is not there fails to
 * prepare: the error goes to PlaybackControls.setVisibilityMode with code 6 (invalid address),
 * as the player's other errors do. Positions are in seconds.
 */
public final class NativePlayerCore implements VideoPlayer, Runnable {
	static final int DURATION = 600;
	final PlayerActivity activity;
	final PlaybackControls controls;
	private final Handler handler = new Handler();
	private String url;
	private int position;
	private int duration = DURATION;
	private boolean prepared;
	private boolean playing;
	private boolean missing;

	public NativePlayerCore(PlayerActivity activity, PlaybackControls controls) {
		this.activity = activity;
		this.controls = controls;
	}

	public final void run() {
		if (!prepared && missing) {
			controls.onError(6);
			return;
		} else if (!prepared) {
			prepared = true;
			playing = true;
			controls.onPrepared(duration);
		} else if (playing && ++position >= duration) {
			playing = false;
			controls.onCompletion();
			return;
		} else if (PlayerActivity.isProgressUpdating(activity)) {
			controls.onProgress(position, duration);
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
		String path = url == null || !url.startsWith("file://") ? url : url.substring(7);
		int measured = path == null ? 0 : measure(path);
		duration = measured > 0 ? measured : DURATION;
		missing = path != null && path.startsWith("/") && !new File(path).exists();
	}

	/** Seconds from the movie header (mvhd) of an MP4 file, 0 when the file is none or unreadable. */
	static int measure(String path) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(path));
			long size = in.readInt() & 0xFFFFFFFFL;
			if (in.readInt() != 0x66747970) { // "ftyp": the file is no MP4
				return 0;
			}
			while (true) {
				in.skipBytes((int) size - 8);
				size = in.readInt() & 0xFFFFFFFFL;
				int type = in.readInt();
				if (type == 0x6D6F6F76) { // "moov": its boxes follow
					size = 8;
				} else if (type == 0x6D766864) { // "mvhd"
					boolean v1 = in.readInt() >>> 24 == 1;
					in.skipBytes(v1 ? 16 : 8);
					long timescale = in.readInt() & 0xFFFFFFFFL;
					long length = v1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
					return timescale == 0 ? 0 : (int) (length / timescale);
				} else if (size < 8) {
					return 0;
				}
			}
		} catch (IOException e) {
			return 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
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
	public final int getDuration() { return prepared ? duration : -1; }
	public final String getUrl() { return url; }
	public final int getVideoHeight() { return 0; }
	public final int getVideoWidth() { return 0; }
	public final boolean isPlaying() { return playing; }
	public final boolean isPrepared() { return prepared; }
	public final void pause() { playing = false; }
	public final void start() { playing = prepared; }
	public final void stop() { reset(); }
	public final void release() { reset(); }
	public final void seekTo(int pos) { position = Math.max(0, Math.min(pos, duration)); controls.onSeekComplete(); }
	public final void setSpeed(int speed) { }
	public final void onSeekStart() { PlayerActivity.setProgressUpdating(activity, false); }
	public final void onSeekProgress(int pos) { }
	public final boolean resize(int width, int height) { return false; }
}
