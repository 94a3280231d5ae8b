package com.baidu.video.download;

import android.content.Context;
import android.content.Intent;

import com.baidu.video.download.task.VideoTask;

import java.util.List;

import unnamed.DownloadContext;
import unnamed.TaskService;

/**
 * The screens' side of downloads: hands out VideoTask snapshots looked up by key and passes
 * start, stop and delete to the engine that TaskService keeps.
 */
public class DownloadManager {
    private final DownloadContext engine;

    public DownloadManager(Context context) {
        engine = TaskService.getDownloadContext(context);
        context.startService(new Intent(context, TaskService.class));
    }

    /** The task with this key, or null. */
    public VideoTask find(String key) {
        return key == null ? null : engine.find(key);
    }

    public List<VideoTask> getAllVisible() {
        return engine.getAllVisible();
    }

    public List<VideoTask> multiQuery(List<String> keys) {
        return engine.multiQuery(keys);
    }

    public void start(VideoTask task) {
        engine.start(task);
    }

    public void stop(VideoTask task) {
        engine.stop(task);
    }

    public void remove(VideoTask task) {
        engine.remove(task);
    }

    public void setMediaTime(VideoTask task, int duration) {
        engine.setMediaTime(task, duration);
    }

    public void startAllVisible() {
        engine.startAllVisible();
    }
}
