package unnamed;

import com.baidu.video.download.task.VideoTask;

/**
 * One row of the download lists: the task snapshot and whether the row is checked in edit mode.
 */
public final class DownloadItem {
    VideoTask task = null;
    private boolean checked = false;

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
