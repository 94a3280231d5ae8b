package unnamed;

/**
 * A video to switch to, with its album, posted to the session's handler as message 3 or 5.
 */
final class VideoSwitchRequest {
	final DownloadController controller;
	final MediaInfo mediaInfo;
	final DownloadConfig album;

	VideoSwitchRequest(DownloadController controller, MediaInfo mediaInfo, DownloadConfig album) {
		this.controller = controller;
		this.mediaInfo = mediaInfo;
		this.album = album;
	}
}
