package unnamed;

/**
 * Takes the page sniffer's answer (on its worker thread) to the session's handler, where the
 * session's SnifferListener handles it.
 */
final class PageSniffListener implements SnifferResultListener, Runnable {
	final DownloadController owner;

	PageSniffListener(DownloadController owner) {
		this.owner = owner;
	}

	public final void onSnifferResult(String refer, String result) {
		owner.sniffedUrl = result;
		owner.handler.post(this);
	}

	public final void run() {
		new SnifferCallback(owner).onSniffResult(!StringUtils.isBlank(owner.sniffedUrl), owner.sniffedUrl);
	}
}
