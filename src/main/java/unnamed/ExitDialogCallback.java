/*
 * Handles the result of the exit confirmation dialog on a video activity. Only an OK result acts.
 * The checked box decides whether services quit or stay in the foreground before the activity
 * finishes.
 */
package unnamed;

import com.baidu.video.VideoApplication;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.vslib.update.UpdateManager;

public final class ExitDialogCallback implements ConfirmDialogListener {
    final VideoActivity activity;

    public ExitDialogCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogResult(PopupDialog.ReturnType result,
                               boolean checked) {
        try {
            if (result == PopupDialog.ReturnType.OK) {
                // Unchecked means a full quit: the service manager is asked to quit
                // asynchronously.
                if (!checked) {
                    VideoApplication.getInstance().getServiceManager().quitAsync();
                    // If an update is available the exit flag is set false, otherwise true. The
                    // background flag is then cleared and the activity closes.
                    if (UpdateManager.hasNewVersion(AppConfig.channel)) {
                        VideoActivity.setExitFlag(activity, false);
                    } else {
                        VideoActivity.setExitFlag(activity, true);
                    }
                    VideoActivity.setBackgroundFlag(activity, false);
                    activity.finish();
                } else {
                    // Checked keeps services running in the foreground and marks the exit as going
                    // to the background.
                    VideoApplication.getInstance().getServiceManager().startForeground();
                    VideoActivity.setExitFlag(activity, true);
                    activity.finish();
                    VideoActivity.setBackgroundFlag(activity, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
