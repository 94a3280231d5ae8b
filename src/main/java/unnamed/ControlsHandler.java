/*
 * Handles the two delayed hide messages: what 1 hides the control bar and what 2 hides the lock
 * button, the same codes the dismiss and lock listeners post.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class ControlsHandler extends Handler {
    final PlayerActivity activity;

    public ControlsHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Nothing happens only when the bar is hidden and the player is paused; if the bar
                // is showing or the player is playing, the bar is set hidden, even when it already
                // is.
                if (!PlayerActivity.isControlBarShowing(activity) && !PlayerActivity.getPlayer(activity).isPlaying()) {
                    break;
                }
                PlayerActivity.setControlBarVisible(activity, false);
                break;
            case 2:
                // The lock button is hidden only if currently shown.
                if (PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE) {
                    PlayerActivity.setLockButtonVisible(activity, false);
                }
                break;
            default:
                break;
        }
    }
}
