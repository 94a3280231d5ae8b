package unnamed;

/**
 * What a play session tells the player screen: onTitle plays a stream URL, onUrlReady an MP4 URL,
 * onMediaReady/onMediaChanged switch to another video, onPause restarts the session.
 */
public interface PlayerListener {
	void onStart();

	void onStop();

	void onTitle(String url);

	void onError(int errorCode);

	void onMediaReady(MediaInfo video, DownloadConfig album);

	void onMediaChanged(MediaInfo video, DownloadConfig album);

	void onPause();

	void onUrlReady(String url);

	void onResume();
}
