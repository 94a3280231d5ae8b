package com.baidu.video.player;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

import unnamed.PlayParams;

/**
 * The play task of one player session: the video's params, the URL being played and, when the
 * video is being or was downloaded, the download engine's task for it.
 */
public final class TaskHandler {
	/** The download engine's task for this video, or null when it is not downloaded. */
	public VideoTask task;
	/** The engine that learns the media duration; the play task itself keeps it. */
	public final TaskHandler engine = this;
	/** Set from the player's download button: the video is kept as a download when the player closes. */
	public boolean downloadEnabled;
	public PlayParams params;
	public String url = "";
	/** A URL the engine delivers once the task had none. */
	public String pendingUrl;

	public TaskHandler(PlayParams params) {
		this.params = params;
	}

	public PlayParams getParams() {
		return params;
	}

	public PlayParams getPlayParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return params == null ? "" : params.getDisplayName();
	}

	/** The download engine keys a task by its page, else by its source URL. */
	public String getTaskKey() {
		if (task != null || params == null) {
			return task != null ? task.getKey() : null;
		}
		return params.pageUrl == null || params.pageUrl.length() == 0 ? params.url : params.pageUrl;
	}

	/** The duration in seconds the player reported once prepared goes to the download task. */
	public void setMediaTime(VideoTask task, int duration) {
		VideoApplication.getInstance().getDownloadManager().setMediaTime(task, duration);
	}
}
