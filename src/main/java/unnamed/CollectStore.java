package unnamed;

import java.util.List;

/**
 * The favourites: album records marked favourite.
 */
public interface CollectStore extends Releasable {
    List<DownloadConfig> loadAll();

    /** Sets the record's favourite mark; a record neither favourite nor watched is deleted. */
    void delete(DownloadConfig config, boolean favorite);
}
