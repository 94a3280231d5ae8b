package unnamed;

/**
 * A video to switch to, with its album, posted to the session's handler as message 3 or 5.
 */
final class UrlInfoPair {
	final DownloadController controller;
	final MediaInfo mediaInfo;
	final DownloadConfig transcodeInfo;

	UrlInfoPair(DownloadController controller, MediaInfo mediaInfo, DownloadConfig transcodeInfo) {
		this.controller = controller;
		this.mediaInfo = mediaInfo;
		this.transcodeInfo = transcodeInfo;
	}
}
