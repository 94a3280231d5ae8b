package com.baidu.video.download;

/**
 * Stands in for the native download library's task report (JNI class), filled by
 * JNIP2P.query and JNIP2P.parseUrl. States: 0 created, 1 error, 2 stopped, 3 connecting,
 * 4 running, 5 complete. Error codes: JNIP2P.ERR_*.
 */
public class JNITaskInfo {
    String fileName = "";
    long totalSize;
    int state;
    int errorCode;
    long downloadedSize;
    int speed;
    int diskFiles;

    public String getFileName() {
        return fileName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** Bytes per second. */
    public int getSpeed() {
        return speed;
    }

    /** Number of the task's files present on disk (0 or 1 here). */
    public int getDiskFiles() {
        return diskFiles;
    }
}
