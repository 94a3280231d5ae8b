/*
 * Receives playback URL results for a DownloadController: a nonzero video type is reported as a
 * state code, otherwise the URL is played.
 */
package unnamed;

final class ResultCallback implements TaskPlaybackListener {
	final DownloadController owner;
	ResultCallback(DownloadController owner) {
		this.owner = owner;
	}
	
	public final void onPlayUrlWithType(String playUrl, int videoType) {
            if (videoType != 0) {
                owner.reportState(videoType);
            } else  {
                owner.startPlay(playUrl);
            }
	}

	public final void onPlayUrl(String url) {
        // The incoming URL is kept as pending only while the task's URL is empty, and the player,
        // if present, is told to start; otherwise the URL is dropped.
        if ("".equals(owner.task.getUrl())) {
            owner.task.pendingUrl = url;
            if (owner.player != null) {
                owner.player.onStart();
            }
        }
	}

	public final DownloadConfig getPlaybackInfo() {
		return owner.config;
	}
}
