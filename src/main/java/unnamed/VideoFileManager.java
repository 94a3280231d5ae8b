/*
 * Gives one shared instance, created lazily under a lock, that lists local videos from the scan
 * directory manager and deletes a record through the database writer.
 */
package unnamed;

import com.baidu.video.db.DBWriter;

import java.util.List;

/**
 * The local play history: local videos played, last played first.
 */
public final class VideoFileManager {
    private static VideoFileManager instance;

    public static synchronized VideoFileManager getInstance() {
        if (instance == null) {
            instance = new VideoFileManager();
        }
        return instance;
    }

    public List<VideoFileInfo> getAll() {
        return ScanDirectoryManager.getInstance().getLocalVideos();
    }

    public void remove(VideoFileInfo info) {
        DBWriterImpl.getInstance().applyItemAction(info, DBWriter.Action.Delete);
    }
}
