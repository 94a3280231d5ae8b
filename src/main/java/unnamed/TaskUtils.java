/*
 * Converts between the app's DownloadTask records and the library's VideoTask. It also builds task
 * objects from type codes, links child tasks to their parent, and checks whether a task's files
 * exist on disk. buildVideoTask fills gaps in the play parameters from an optional config, while
 * convertToVideoTask copies a stored task field by field.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;

import java.io.File;
import java.util.Iterator;

public final class TaskUtils {
    public static boolean isDownloaded(String rootDir, ChildTask task) {
        DownloadTask child = task.child;
        String dir = rootDir + task.dirName + "/";
        // A task counts as downloaded only if its child's file and every child part's file exist
        // under rootDir, dirName and a slash. For example, rootDir "/d/", dirName "x" and fileName
        // "a.bdv" check "/d/x/a.bdv".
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
        // The source must have type 1 or 2, the only codes createTask builds; any other type
        // yields null here.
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
        // Child and parent are linked both ways, and the child shares the parent's url and
        // directory. Its file name is the parent's title with ".bdv" appended, then sanitized.
        ChildTask child = new ChildTask();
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
        videoTask.setVideoId(params.videoId);
        videoTask.setTitle(params.getSource());
        // An episode number of -1 means none was given: the episode's name if a number, else the config default, is used.
        if (params.episodeNumber == -1 && params.episode != null && params.episode.matches("\\d{1,9}")) {
            // The \d{1,9} pattern keeps parseInt within int range. "12" gives 12, while "Ep 3"
            // falls to the config default, or to -1 when there is no config.
            videoTask.setEpisode(Integer.parseInt(params.episode));
        } else if (params.episodeNumber == -1 && config != null) {
            videoTask.setEpisode(config.defaultEpisode);
        } else {
            videoTask.setEpisode(params.episodeNumber);
        }
        videoTask.setPageUrl(params.pageUrl);
        videoTask.setUrl(params.url);
        videoTask.setFormat(params.format);
        if (config != null) {
            videoTask.setSaveDir(config.saveDir);
            videoTask.setSaveName(config.saveName);
            videoTask.setCacheDir(config.cacheDir);
            // the params carry no video id: the task belongs to the album it is downloaded from
            if (params.videoId == null) {
                videoTask.setVideoId(config.id);
            }
        }
        return videoTask;
    }

    public static DownloadTask createTaskByType(VideoTask videoTask) {
        // Type 6 becomes a VideoTaskRecord; every other type, 1 to 5 included, is wrapped in a
        // ChildTask.
        switch (videoTask.getType()) {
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
        // A null task gives null; otherwise each field is copied one to one.
        if (task == null) {
            return null;
        }
        VideoTask videoTask = new VideoTask();
        videoTask.setVideoId(task.videoId);
        videoTask.setTitle(task.title);
        videoTask.setEpisode(task.episodeNumber);
        videoTask.setPageUrl(task.pageUrl);
        videoTask.setUrl(task.url);
        videoTask.setState(task.state);
        videoTask.setSaveDir(task.saveDir);
        videoTask.setCacheDir(task.cacheDir);
        videoTask.setSaveName(task.saveName);
        videoTask.setFormat(task.format);
        videoTask.setDownloadedSize(task.downloadedSize);
        videoTask.setTotalSize(task.totalSize);
        videoTask.setLabel(task.label);
        videoTask.setProgress(task.progress);
        videoTask.setFileName(task.fileName);
        videoTask.setDirName(task.dirName);
        videoTask.setHeaders(task.headers);
        videoTask.setErrorCode(task.errorCode);
        // For type 2 the page url copied above is replaced with the record's play url.
        if (2 == task.getType()) {
            videoTask.setPageUrl(task.getRecord().playUrl);
        }
        return videoTask;
    }
}
