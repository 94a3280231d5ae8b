/*
 * Restores the control bar and lock button when a popup closes and schedules both to hide again
 * after 5000 ms.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class ControlsShowListener implements PopupDismissCallback {
    final PlayerActivity activity;

    public ControlsShowListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPopupDismiss() {
        PlayerActivity.getHandler(activity).removeMessages(2);
        PlayerActivity.getHandler(activity).removeMessages(1);
        PlayerActivity.setControlBarVisible(activity, true);
        PlayerActivity.setLockButtonVisible(activity, true);
        // The earlier removals leave just one pending message of each kind, so the 5000 ms count
        // starts from this dismissal.
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000);
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000);
    }
}
