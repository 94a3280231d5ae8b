package com.baidu.video.download.task.state;

import unnamed.DownloadTask;

/**
 * A policy for which tasks of the list run: batch (one at a time), play (a video is playing) or
 * pause (waiting for a better network).
 */
public interface ListState {
    enum BatchOperate {
        eNone, eStartAll
    }

    void onTaskAdded(DownloadTask task);

    void onTaskPaused(DownloadTask task);

    void onTaskResumed(DownloadTask task);

    void onTaskFinished(DownloadTask task);

    void onTaskRemoved(DownloadTask task);

    void setBatchOperate(BatchOperate batchOperate);
}
