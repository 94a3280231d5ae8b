package unnamed;

/**
 * Receives the album name of the site videos screen.
 */
public interface AlbumNameCallback
{
    public abstract void onAlbumName(String name);
}
