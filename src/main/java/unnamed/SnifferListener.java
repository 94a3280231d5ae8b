package unnamed;

/**
 * Result of sniffing a web page for its video URL.
 */
public interface SnifferListener {
	void onSniffResult(boolean success, String urlOrError);

	void onSniffUrl(String url);
}
