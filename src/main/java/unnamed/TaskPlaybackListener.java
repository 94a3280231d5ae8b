package unnamed;

/**
 * How the download engine hands a task's play URL to the player session.
 */
public interface TaskPlaybackListener {
	void onPlayUrlWithType(String playUrl, int videoType);

	void onPlayUrl(String url);

	DownloadConfig getPlaybackInfo();
}
