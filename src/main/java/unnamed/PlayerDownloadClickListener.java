/*
 * Handles the download button: with an SD card mounted, it enables downloading for a remote video
 * or reports a local one as already present; without a card, it shows the SD card message.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.video.player.PlayerActivity;

public final class PlayerDownloadClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public PlayerDownloadClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StorageUtils.getInstance();
        if (StorageUtils.isSdCardMounted()) {
            DownloadController downloadController = PlayerActivity.getDownloadController(activity);
            int downloadResult;
            // downloadResult is 0 for a local video, which gives download_exist_tip, and 1 after
            // downloadEnabled is set on the task handler, which gives download_tip.
            if (downloadController.watchProgress.isLocal()) {
                downloadResult = 0;
            } else {
                downloadController.taskHandler.downloadEnabled = true;
                downloadResult = 1;
            }
            Toast.makeText(activity, downloadResult != 0 ? StringIds.download_tip : StringIds.download_exist_tip, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, StringIds.dialog_sdcard_message, Toast.LENGTH_LONG).show();
        }
    }
}
