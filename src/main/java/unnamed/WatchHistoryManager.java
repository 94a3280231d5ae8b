package unnamed;

import com.baidu.video.db.DBWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The online watch history: album records marked watched. (Not the download engine, which is
 * com.baidu.video.download.DownloadManager.)
 */
public final class WatchHistoryManager {
    private static WatchHistoryManager instance;

    public static synchronized WatchHistoryManager getInstance() {
        if (instance == null) {
            instance = new WatchHistoryManager();
        }
        return instance;
    }

    /** Watched records, latest first. */
    public List<DownloadConfig> getAll() {
        List<DownloadConfig> list = new ArrayList<DownloadConfig>();
        Iterator<DownloadConfig> iterator = ScanDirectoryManager.getInstance().getAlbums().iterator();
        while (iterator.hasNext()) {
            DownloadConfig config = iterator.next();
            if (config.isWatched) {
                list.add(config);
            }
        }
        return list;
    }

    /** Drops the record from the history; a favourite keeps its row. */
    public void remove(DownloadConfig config) {
        config.isWatched = false;
        DBWriterImpl.getInstance().applyTaskAction(config, config.favorite ? DBWriter.Action.Update : DBWriter.Action.Delete);
    }
}
