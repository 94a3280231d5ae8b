package unnamed;

/**
 * A browser bookmark or visited address.
 */
public class BookmarkItem {

	public String title;
	public String url;
}
