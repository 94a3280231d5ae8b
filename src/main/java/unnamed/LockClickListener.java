/*
 * Toggles screen lock on a click: unlocking shows the control bar and schedules both auto-hides,
 * while locking hides the bar and schedules only the lock button's hide.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class LockClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public LockClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PlayerActivity.isLocked(activity)) {
            PlayerActivity.setLocked(activity, false);
            PlayerActivity.getLockButton(activity).setImageDrawable(activity.getResources().getDrawable(DrawableIds.lock_unlock));
            // Pending hides are removed so the five-second timers posted below start from this
            // click.
            PlayerActivity.getHandler(activity).removeMessages(1);
            PlayerActivity.getHandler(activity).removeMessages(2);
            if (!PlayerActivity.isControlBarShowing(activity)) {
                PlayerActivity.setControlBarVisible(activity, true);
            }
            ToastUtil.show(activity, activity.getResources().getString(StringIds.lock_screen_unlock));
            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000);
            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000);
            return;
        }
        // Locking posts only what 2; the bar is hidden here, so no bar hide needs scheduling.
        PlayerActivity.setLocked(activity, true);
        PlayerActivity.getLockButton(activity).setImageDrawable(activity.getResources().getDrawable(DrawableIds.lock_lock));
        if (PlayerActivity.isControlBarShowing(activity)) {
            PlayerActivity.setControlBarVisible(activity, false);
        }
        ToastUtil.show(activity, activity.getResources().getString(StringIds.lock_screen_lock));
        PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000);
    }
}
