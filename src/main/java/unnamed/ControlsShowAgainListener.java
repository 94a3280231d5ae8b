/*
 * When a popup is dismissed, shows the control bar and lock button again and restarts their
 * five-second auto-hide through the activity handler.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class ControlsShowAgainListener implements PopupDismissCallback {
    final PlayerActivity activity;

    public ControlsShowAgainListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPopupDismiss() {
        // Pending hides are cleared first so only the two fresh messages posted below remain.
        PlayerActivity.getHandler(activity).removeMessages(2);
        PlayerActivity.getHandler(activity).removeMessages(1);
        PlayerActivity.setControlBarVisible(activity, true);
        PlayerActivity.setLockButtonVisible(activity, true);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000);
    }
}
