package com.baidu.video.download;

/**
 * Stands in for the native download library's task-creation parameters (JNI class): what
 * DownloadHandler hands to JNIP2P.create, and the handle create gives back.
 */
public class JNITaskCreateParam {
    String savePath;
    String url;
    String refer;
    String fileName;
    int flag;
    long handle;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Plain, preferred or P2P variant (1, 2, 3): this HTTP-only stand-in treats them alike. */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getHandle() {
        return handle;
    }
}
