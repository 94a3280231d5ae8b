package unnamed;

/**
 * Contract for the player's events as the playback screen takes them; onPrepared takes the duration.
 */
public interface PlaybackControls {
	boolean isShowing();
	void onBufferingEnd();
	void onSeekComplete();
	void onBufferingUpdate(int percent);
	void onProgress(int position, int duration);
	void onError(int code);
	void onBufferingStart();
	void onPrepared(int duration);
	void onCompletion();
}
