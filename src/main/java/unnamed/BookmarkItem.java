package unnamed;

/**
 * A page's title and address: a bookmark, or a history row with the time it was visited.
 */
public class BookmarkItem
{
    public String title;
    public String url;
    public long time;

    public BookmarkItem()
    {
    }

    public BookmarkItem(String title, String url)
    {
        this.title = title;
        this.url = url;
        this.time = System.currentTimeMillis();
    }
}
