/*
 * Hands out one favourites store, created on first request, that works on album records. loadAll
 * walks the scanned albums and keeps those marked favourite. delete sets the mark to the given
 * value, then writes the record back: it is updated while it is still favourite or watched, and
 * deleted otherwise.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.db.DBWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gives the favourites store, kept in the album table.
 */
public class CollectStoreFactory {
    private static CollectStore store;

    public static synchronized Releasable getStore(Context context) {
        // Synchronized, so two first callers cannot each create a store; the context argument is
        // not used.
        if (store == null) {
            store = new AlbumCollectStore();
        }
        return store;
    }

    static final class AlbumCollectStore implements CollectStore {
        @Override
        public List<DownloadConfig> loadAll() {
            List<DownloadConfig> list = new ArrayList<DownloadConfig>();
            Iterator<DownloadConfig> iterator = ScanDirectoryManager.getInstance().getAlbums().iterator();
            while (iterator.hasNext()) {
                DownloadConfig config = iterator.next();
                // Albums whose favourite mark is cleared stay in the scan but drop out here.
                if (config.favorite) {
                    list.add(config);
                }
            }
            return list;
        }

        @Override
        public void delete(DownloadConfig config, boolean favorite) {
            config.favorite = favorite;
            DBWriterImpl.getInstance().applyTaskAction(config, favorite || config.isWatched ? DBWriter.Action.Update : DBWriter.Action.Delete);
        }

        @Override
        public void release() {
        }
    }
}
