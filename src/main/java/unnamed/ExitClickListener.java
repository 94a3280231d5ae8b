/*
 * Stops and drops the player on an exit click and keeps its position, then finishes the activity
 * and calls the static exit hook.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ExitClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public ExitClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stop();
            // The position is saved on the watch progress before the player reference is set to
            // null.
            PlayerActivity.getDownloadController(activity).watchProgress.position = PlayerActivity.getPlayer(activity).getCurrentPosition();
            PlayerActivity.setPlayer(activity, null);
        }
        activity.finish();
        System.gc();
        PlayerActivity.onPlayerExit();
    }
}
