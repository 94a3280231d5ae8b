package unnamed;

/**
 * Makes the play params the download lists and the browser hand to the player.
 */
public final class PlayManager {
	private static final PlayManager instance = new PlayManager();

	/** One manager serves every caller; the flag is kept for the callers' form. */
	public static PlayManager getInstance(boolean shared) {
		return instance;
	}

	public PlayParams createParams() {
		return new PlayParams();
	}
}
