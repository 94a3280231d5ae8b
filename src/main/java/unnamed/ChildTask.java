package unnamed;

import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A task found from a page (type 2): refer is the page, url the media address found for it, and
 * the file is saved as title.bdv. Keyed by the page when there is one.
 */
public final class ChildTask extends DownloadTask {
    int type = 2;
    ChildTask parent = null;
    DownloadTask child = null;
    private final List<DownloadTask> children = new ArrayList<DownloadTask>();

    ChildTask() {
    }

    ChildTask(VideoTask task) {
        videoId = task.getVideoId();
        title = task.getTitle();
        name = task.getName();
        episodeNumber = task.getEpisode();
        pageUrl = task.getPageUrl();
        refer = task.getPageUrl();
        playUrl = task.getPageUrl();
        url = task.getUrl();
        format = task.getFormat();
        saveDir = task.getSaveDir();
        saveName = task.getSaveName();
        cacheDir = task.getCacheDir();
        fileName = task.getFileName();
        if (FormatUtils.isEmpty(fileName)) {
            fileName = FileUtils.sanitizeFileName(title + ".bdv");
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getKey() {
        return FormatUtils.isEmpty(refer) ? url : refer;
    }

    @Override
    public ChildTask asChildTask() {
        return this;
    }

    List<DownloadTask> getChildren() {
        return children;
    }
}
