/*
 * Lists the operations the playback code needs from a player: opening or playing a URL from a
 * start position, starting, pausing, stopping and releasing, seeking with start and progress
 * notices, and querying size, position, duration and buffering.
 */
package unnamed;

public interface VideoPlayer {
	boolean canSeekTo(int position, int limit);

	int getBufferPercent();

	int getCurrentPosition();

	int getDuration();

	String getUrl();

	int getVideoHeight();

	int getVideoWidth();

	boolean isPlaying();

	boolean isPrepared();

	void open(String url, int start);

	void pause();

	void prepareAsync();

	void release();

	void seekTo(int position);

	void setSpeed(int position);

	void start();

	void stop();

	void reset();

	void play(String url, int start);

	void onSeekStart();

	void onSeekProgress(int position);

	boolean resize(int width, int height);
}
