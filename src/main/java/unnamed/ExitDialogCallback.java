package unnamed;

import android.content.Intent;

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
                if (!checked) {
                    // quit: the app's services and the download engine's service stop
                    VideoApplication.getInstance().getServiceProvider().destroy();
                    activity.stopService(new Intent(activity, TaskService.class));
                    if (UpdateManager.hasNewVersion(AppConfig.channel)) {
                        VideoActivity.setExitFlag(activity, false);
                    } else {
                        VideoActivity.setExitFlag(activity, true);
                    }
                    VideoActivity.setBackgroundFlag(activity, false);
                    activity.finish();
                } else {
                    // keep running: the download engine's service stays after the screen closes
                    activity.startService(new Intent(activity, TaskService.class));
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
