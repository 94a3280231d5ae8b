package unnamed;

/**
 * What a play session tells the player screen: onStreamUrlReady plays a stream URL, onUrlReady an MP4 URL,
 * onMediaReady/onMediaChanged switch to another video, onRestart restarts the session.
 */
public interface PlayerListener {
	void onStart();

	void onStop();

	void onStreamUrlReady(String url);

	void onError(int errorCode);

	void onMediaReady(MediaInfo video, DownloadConfig album);

	void onMediaChanged(MediaInfo video, DownloadConfig album);

	void onRestart();

	void onUrlReady(String url);

	void onResume();
}
