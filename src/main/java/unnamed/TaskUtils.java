package unnamed;

import com.baidu.video.download.task.VideoTask;

import java.io.File;
import java.util.Iterator;

public final class TaskUtils {
    /**
     * Returns true only when the child's file and every part file exist in rootDir + dirName +
     * "/". rootDir is joined directly, so it must end with a separator. With no parts, only the
     * child file is checked.
     */
    public static boolean isDownloaded(String rootDir, ChildTask task) {
        DownloadTask child = task.child;
        String dir = rootDir + task.dirName + "/";
        if (!new File(dir + child.fileName).exists()) {
            return false;
        }
        Iterator iterator = task.getChildren().iterator();
        while (iterator.hasNext()) {
            DownloadTask part = (DownloadTask) iterator.next();
            if (!new File(dir + part.fileName).exists()) {
                return false;
            }
        }
        return true;
    }

    public static DownloadTask cloneTask(DownloadTask source) {
        // Only types 1 and 2 yield a task. Any other type gives null here.
        DownloadTask copy = createTask(source.getType());
        copy.copyFrom(source);
        return copy;
    }

    public static DownloadTask createTask(int type) {
        switch (type) {
            case 1:
                return new VideoTaskRecord();
            case 2:
                return new ChildTask();
            default:
                return null;
        }
    }

    public static ChildTask createChildTask(ChildTask parent) {
        ChildTask child = new ChildTask();
        // The link is set both ways, and the child shares the parent's directory. A title "Ep 1"
        // gives "Ep 1.bdv" before sanitizing.
        child.type = 2;
        child.url = parent.url;
        child.parent = parent;
        child.parentKey = parent.getKey();
        child.fileName = FileUtils.sanitizeFileName(parent.title + ".bdv");
        child.dirName = parent.dirName;
        parent.child = child;
        return child;
    }

    private static DownloadTask wrapVideoTask(VideoTask videoTask) {
        return new ChildTask(videoTask);
    }

    public static VideoTask buildVideoTask(PlayParams params, DownloadConfig config) {
        VideoTask videoTask = new VideoTask();
        videoTask.j(params.videoId);
        videoTask.a(params.getSource());
        // An episode number of -1 means none was given: the episode's name if a number, else the config default, is used.
        if (params.episodeNumber == -1 && params.episode != null && params.episode.matches("\\d{1,9}")) {
            videoTask.b(Integer.parseInt(params.episode));
        } else if (params.episodeNumber == -1 && config != null) {
            videoTask.b(config.defaultEpisode);
        } else {
            videoTask.b(params.episodeNumber);
        }
        videoTask.e(params.pageUrl);
        videoTask.d(params.url);
        videoTask.h(params.format);
        if (config != null) {
            videoTask.i(config.saveDir);
            videoTask.g(config.saveName);
            videoTask.f(config.cacheDir);
            // the params carry no video id: the task belongs to the album it is downloaded from
            if (params.videoId == null) {
                videoTask.j(config.id);
            }
        }
        return videoTask;
    }

    public static DownloadTask createTaskByType(VideoTask videoTask) {
        // Only type 6 becomes a VideoTaskRecord. Every other type, listed or not, is wrapped in a
        // ChildTask.
        switch (videoTask.j()) {
            default:
                return wrapVideoTask(videoTask);
            case 6:
                return new VideoTaskRecord(videoTask);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
        }
        return wrapVideoTask(videoTask);
    }

    public static VideoTask convertToVideoTask(DownloadTask task) {
        // A null task gives null.
        if (task == null) {
            return null;
        }
        VideoTask videoTask = new VideoTask();
        videoTask.j(task.videoId);
        videoTask.a(task.title);
        videoTask.b(task.episodeNumber);
        videoTask.e(task.pageUrl);
        videoTask.d(task.url);
        videoTask.d(task.state);
        videoTask.i(task.saveDir);
        videoTask.f(task.cacheDir);
        videoTask.g(task.saveName);
        videoTask.h(task.format);
        videoTask.c(task.downloadedSize);
        videoTask.b(task.totalSize);
        videoTask.a(task.label);
        videoTask.c(task.progress);
        videoTask.b(task.fileName);
        videoTask.c(task.dirName);
        videoTask.a(task.headers);
        videoTask.f(task.errorCode);
        // Only type 2 tasks carry the record's play url.
        if (2 == task.getType()) {
            videoTask.e(task.getRecord().playUrl);
        }
        return videoTask;
    }
}
