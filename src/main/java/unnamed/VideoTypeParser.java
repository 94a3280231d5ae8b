package unnamed;

/**
 * Turns a channel or video type name into its number; -1 when unknown.
 */
public class VideoTypeParser {

	private static final String[] NAMES = { "url", "movie", "tvplay", "tvshow", "comic", "short",
			"yingyin", "special" };

	/**
	 * @param numeric whether the text may also be the number itself
	 */
	public static int parse(String text, boolean numeric) {
		if (text == null) {
			return -1;
		}
		text = text.trim();
		if (numeric) {
			try {
				return Integer.parseInt(text);
			} catch (NumberFormatException e) {
				// fall back to the names
			}
		}
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(text)) {
				return i;
			}
		}
		return -1;
	}
}
