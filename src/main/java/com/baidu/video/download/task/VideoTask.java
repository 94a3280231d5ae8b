/*
 * Holds the descriptive and live figures of one download as plain fields and copies them through a
 * Parcel. The Parcel constructor and writeToParcel handle the fields in the same fixed order,
 * which both sides depend on. getKey derives the identity from key, type, pageUrl and url; several
 * getters are aliases of one field or derive a value, such as getName, getFilePath and
 * getStateText.
 */
package com.baidu.video.download.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import unnamed.VideoTaskCreator;

/**
 * A snapshot of one download handed to the screens (and across processes). The setters are the
 * engine's (TaskUtils); type 6 is a direct address, other types a page.
 */
public class VideoTask implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VideoTaskCreator();
    /**
     * Indexed by state; getStateText falls back to the number outside 0 to 5.
     */
    private static final String[] STATE_TEXT = {"新建", "下载中", "已暂停", "已完成", "出错", "等待中"};

    /**
     * Compared with 6 in getKey to choose between url and pageUrl.
     */
    private int type = 0;
    private String videoId = "";
    private String title = "";
    private String name = "";
    /**
     * Stays -1 until setEpisode or a parcel sets it.
     */
    private int episode = -1;
    private String pageUrl = "";
    private String url = "";
    private int state = 0;
    private String saveDir = "";
    private String cacheDir = "";
    private String saveName = "";
    private String format = "";
    /**
     * Byte counts; progress is stored separately and not derived from these two.
     */
    private long downloadedSize = 0L;
    private long totalSize = 0L;
    private int label = 0;
    private int progress = 0;
    private String fileName = "";
    private String dirName = "";
    /**
     * A raw map, written with writeMap and read back with readHashMap.
     */
    private Map headers = new HashMap();
    private int errorCode = 0;
    /**
     * Null until setLive or a parcel fills it, which leaves getKey to derive the key; a null key
     * survives parceling as null.
     */
    private String key = null;
    /**
     * Written by setLive and the Parcel constructor.
     */
    private int speed = 0;
    private String savePath = "";
    private String taskId = "";
    private long createTime = 0L;
    private int duration = 0;

    public VideoTask() {
    }

    /**
     * The byte argument is not read; it only tells this constructor apart from the one with no
     * arguments. Fields are read in exactly the order writeToParcel writes them, and a field
     * added, removed or moved on one side alone shifts every later value.
     */
    public VideoTask(Parcel in, byte ignored) {
        type = in.readInt();
        videoId = in.readString();
        title = in.readString();
        name = in.readString();
        episode = in.readInt();
        pageUrl = in.readString();
        url = in.readString();
        state = in.readInt();
        saveDir = in.readString();
        cacheDir = in.readString();
        saveName = in.readString();
        format = in.readString();
        downloadedSize = in.readLong();
        totalSize = in.readLong();
        label = in.readInt();
        progress = in.readInt();
        fileName = in.readString();
        dirName = in.readString();
        // A null class loader is passed, so the default one is used to rebuild the values.
        headers = in.readHashMap(null);
        errorCode = in.readInt();
        key = in.readString();
        speed = in.readInt();
        savePath = in.readString();
        taskId = in.readString();
        createTime = in.readLong();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the Parcel constructor field for field.
        out.writeInt(type);
        out.writeString(videoId);
        out.writeString(title);
        out.writeString(name);
        out.writeInt(episode);
        out.writeString(pageUrl);
        out.writeString(url);
        out.writeInt(state);
        out.writeString(saveDir);
        out.writeString(cacheDir);
        out.writeString(saveName);
        out.writeString(format);
        out.writeLong(downloadedSize);
        out.writeLong(totalSize);
        out.writeInt(label);
        out.writeInt(progress);
        out.writeString(fileName);
        out.writeString(dirName);
        out.writeMap(headers);
        out.writeInt(errorCode);
        out.writeString(key);
        out.writeInt(speed);
        out.writeString(savePath);
        out.writeString(taskId);
        out.writeLong(createTime);
        out.writeInt(duration);
    }

    /** The engine's live figures that the other setters do not carry. */
    public void setLive(String key, int type, int speed, String savePath, long createTime) {
        // A key set here overrides the one getKey would derive.
        this.key = key;
        this.type = type;
        this.speed = speed;
        this.savePath = savePath;
        this.createTime = createTime;
    }

    public void setVideoId(String videoId) { this.videoId = videoId; }
    public void setTitle(String title) { this.title = title; }
    public void setLabel(int label) { this.label = label; }
    public void setHeaders(Map headers) { this.headers = headers; }
    public void setEpisode(int episode) { this.episode = episode; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setDownloadedSize(long downloadedSize) { this.downloadedSize = downloadedSize; }
    public void setProgress(int progress) { this.progress = progress; }
    public void setDirName(String dirName) { this.dirName = dirName; }
    public void setUrl(String url) { this.url = url; }
    public void setState(int state) { this.state = state; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public void setCacheDir(String cacheDir) { this.cacheDir = cacheDir; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setSaveName(String saveName) { this.saveName = saveName; }
    public void setFormat(String format) { this.format = format; }
    public void setSaveDir(String saveDir) { this.saveDir = saveDir; }

    /** Direct addresses are keyed by the address, page tasks by the page. */
    public String getKey() {
        if (key != null) {
            return key;
        }
        // Example: with no key, type 6, url a and page p give a; type 1 gives p; type 1 with an
        // empty page falls back to a.
        return type == 6 || pageUrl == null || pageUrl.length() == 0 ? url : pageUrl;
    }

    public int getType() { return type; }
    public String getVideoId() { return videoId; }
    /**
     * The same value as getVideoId.
     */
    public String getAlbumId() { return videoId; }
    public String getTitle() { return title; }
    /**
     * Falls back to the file name when name is null or empty.
     */
    public String getName() { return name == null || name.length() == 0 ? fileName : name; }
    public int getEpisode() { return episode; }
    public String getPageUrl() { return pageUrl; }
    public String getUrl() { return url; }
    public int getState() { return state; }
    public String getSaveDir() { return saveDir; }
    public String getCacheDir() { return cacheDir; }
    public String getSaveName() { return saveName; }
    public String getFormat() { return format; }
    public long getDownloadedSize() { return downloadedSize; }
    public long getTotalSize() { return totalSize; }
    /**
     * The same value as getTotalSize.
     */
    public long getFileSize() { return totalSize; }
    public int getProgress() { return progress; }
    public String getFileName() { return fileName; }
    public int getErrorCode() { return errorCode; }
    public int getSpeed() { return speed; }
    public String getSavePath() { return savePath; }
    /**
     * The same value as getSavePath.
     */
    public String getDirectory() { return savePath; }
    /**
     * Joins with a slash: savePath "/sd/v" and fileName "a.mp4" give "/sd/v/a.mp4", and an empty
     * savePath gives "/a.mp4".
     */
    public String getFilePath() { return savePath + "/" + fileName; }
    public String getTaskId() { return taskId; }
    public long getCreateTime() { return createTime; }
    /**
     * Always empty, since no image address is kept.
     */
    public String getImageUrl() { return ""; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    public String getStateText() {
        // States 0 to 5 use the table; any other, such as 7 or -1, shows as its number.
        return state >= 0 && state < STATE_TEXT.length ? STATE_TEXT[state] : String.valueOf(state);
    }

    /** Peer figures of a P2P transfer; the engine here downloads over HTTP only, with no peers. */
    public String getP2PInfo() {
        return "";
    }
}
