/*
 * Holds one download's metadata and runtime counters for the engine, with subclasses supplying the
 * type and the key. toJson and fromJson round-trip the persisted fields through JSON. copyFrom
 * reuses that round trip, then copies by hand the runtime fields the JSON leaves out: handle,
 * speed, playing, diskFiles and the link mode. The save directory is stored relative to the
 * download root and rebuilt when it is read.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One download as the engine keeps it. state: 0 new, 1 running, 2 stopped, 3 complete, 4 error,
 * 5 queued. Saved in the task table as the JSON of toJson().
 */
public abstract class DownloadTask {
    int state = 0;
    String url = "";
    String title = "";
    String fileName = "";
    String dirName = "";
    String saveDir = "";
    String refer = "";
    String pageUrl = "";
    String saveName = "";
    String cacheDir = "";
    String format = "";
    String videoId = "";
    String taskId = "";
    String name = "";
    String displayTitle = "";
    String playUrl = "";
    /** A sniffed child's page task, whose row shows the child's download. */
    String parentKey = "";
    int label = 0;
    /**
     * Header name to value; fromJson replaces the whole map with the stored "headers" object.
     */
    HashMap headers = new HashMap();
    /**
     * -1 means no episode number; it is persisted under the JSON key "episode", and fromJson falls
     * back to -1 when that key is missing.
     */
    int episodeNumber = -1;
    int errorCode = 0;
    int progress = 0;
    int speed = 0;
    int sourceType = 0;
    long totalSize = 0L;
    long downloadedSize = 0L;
    /**
     * Handle of the native task, 0 when there is none (see reset); it is not persisted, so a
     * reloaded task starts at 0.
     */
    long handle = 0L;
    /**
     * Construction time by default; fromJson overwrites it with the stored value, or 0 when the
     * key is absent.
     */
    long createTime = System.currentTimeMillis();
    boolean playing = false;
    int diskFiles = 0;
    /** Seconds, as the player reported them once it had the file. */
    int duration = 0;
    private final LinkInfo linkInfo = new LinkInfo();

    /** The create flag's source: mode 2 (or a preferred video) asks the engine for its best path. */
    static final class LinkInfo {
        int mode = 0;

        boolean isPreferred() {
            return mode == 2;
        }
    }

    public abstract int getType();

    public abstract String getKey();

    public VideoTaskRecord asVideoTaskRecord() {
        return null;
    }

    public ChildTask asChildTask() {
        return null;
    }

    public boolean isFileDownload() {
        return true;
    }

    /**
     * Returns the same LinkInfo object as getLinkInfo, so a change made through either one is seen
     * through both.
     */
    final LinkInfo getVideoInfo() {
        return linkInfo;
    }

    final LinkInfo getLinkInfo() {
        return linkInfo;
    }

    final DownloadTask getRecord() {
        return this;
    }

    final void setState(int state) {
        this.state = state;
    }

    final void setSpeed(int speed) {
        this.speed = speed;
    }

    final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Before a new native task: no handle, no speed, no error; the bytes already saved stay. */
    final void reset() {
        handle = 0L;
        speed = 0;
        errorCode = 0;
    }

    final void setSavePath(String path) {
        // Keeps saveDir relative: if the root is "/r/" and path is "/r/a/b", saveDir becomes "a/b"
        // and getSavePath gives "/r/a/b" again; null stores "".
        saveDir = path == null ? "" : path.startsWith(StoragePaths.downloadRoot)
                ? path.substring(StoragePaths.downloadRoot.length()) : path;
    }

    final String getSavePath() {
        return StoragePaths.downloadRoot + saveDir;
    }

    final boolean isSameTask(DownloadTask other) {
        // Keys match ignoring case, and a null other is never the same task.
        return other != null && getKey().equalsIgnoreCase(other.getKey());
    }

    final String getSummary() {
        return "[" + getType() + " " + state + " " + handle + " " + getKey() + "]";
    }

    public void copyFrom(DownloadTask o) {
        try {
            // Copies every persisted field at once; a JSONException here is only printed, and the
            // runtime fields below are still copied.
            fromJson(o.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These runtime fields are not written by toJson, so the JSON copy above would not carry
        // them.
        handle = o.handle;
        speed = o.speed;
        playing = o.playing;
        diskFiles = o.diskFiles;
        linkInfo.mode = o.linkInfo.mode;
    }

    /**
     * A JSONException is printed and the object filled so far is returned, so callers always get a
     * non-null result.
     */
    protected JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state).put("url", url).put("title", title).put("fileName", fileName)
                    .put("dirName", dirName).put("saveDir", saveDir).put("refer", refer)
                    .put("pageUrl", pageUrl).put("saveName", saveName).put("cacheDir", cacheDir)
                    .put("format", format).put("videoId", videoId).put("taskId", taskId)
                    .put("name", name).put("displayTitle", displayTitle).put("playUrl", playUrl)
                    .put("parentKey", parentKey)
                    .put("label", label).put("episode", episodeNumber).put("errorCode", errorCode)
                    .put("progress", progress).put("sourceType", sourceType)
                    .put("totalSize", totalSize).put("downloadedSize", downloadedSize)
                    .put("createTime", createTime).put("duration", duration).put("headers", new JSONObject(headers));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    void fromJson(JSONObject json) throws JSONException {
        // Missing keys read as "" or 0 through the opt getters, so a partial record loads without
        // throwing; only the headers loop can throw.
        state = json.optInt("state");
        url = json.optString("url");
        title = json.optString("title");
        fileName = json.optString("fileName");
        dirName = json.optString("dirName");
        saveDir = json.optString("saveDir");
        refer = json.optString("refer");
        pageUrl = json.optString("pageUrl");
        saveName = json.optString("saveName");
        cacheDir = json.optString("cacheDir");
        format = json.optString("format");
        videoId = json.optString("videoId");
        taskId = json.optString("taskId");
        name = json.optString("name");
        displayTitle = json.optString("displayTitle");
        playUrl = json.optString("playUrl");
        parentKey = json.optString("parentKey");
        label = json.optInt("label");
        episodeNumber = json.optInt("episode", -1);
        errorCode = json.optInt("errorCode");
        progress = json.optInt("progress");
        sourceType = json.optInt("sourceType");
        totalSize = json.optLong("totalSize");
        downloadedSize = json.optLong("downloadedSize");
        createTime = json.optLong("createTime");
        duration = json.optInt("duration");
        // Headers are rebuilt from scratch, so entries absent from the JSON do not survive a
        // reload or a copyFrom.
        headers = new HashMap();
        JSONObject h = json.optJSONObject("headers");
        if (h != null) {
            Iterator keys = h.keys();
            while (keys.hasNext()) {
                String k = (String) keys.next();
                headers.put(k, h.getString(k));
            }
        }
    }
}
