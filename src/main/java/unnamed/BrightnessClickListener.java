/*
 * Opens the brightness popup on a click: it pauses playback, hides the control bar and lock
 * button, and shows a centered popup, 300 by 80 dip, whose seek bar is wired to a
 * BrightnessSeekListener for the activity's brightness controller.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.PlayerTools;

public final class BrightnessClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public BrightnessClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlayerActivity.getPlayer(activity).pause();
        PlayerActivity.setControlBarVisible(activity, false);
        PlayerActivity.setLockButtonVisible(activity, false);
        BrightnessController controller = PlayerActivity.getBrightnessController(activity);
        View popupView = LayoutInflater.from(controller.activity.getContext()).inflate(LayoutIds.player_bright, null);
        // The popup and seek bar are stored on the shared controller and replace any left from an
        // earlier click.
        controller.popup = new PopupWindow(popupView, PlayerTools.dipToPx(controller.activity.getContext(), 300.0f), PlayerTools.dipToPx(controller.activity.getContext(), 80.0f));
        controller.popup.setFocusable(false);
        controller.seekBar = (SeekBar) popupView.findViewById(ViewIds.seekbar_bright);
        // Progress 0 to 195 is brightness minus 30, so the bar covers 30 to 225; a brightness of
        // 130 starts the thumb at 100.
        controller.seekBar.setMax(195);
        controller.seekBar.setProgress(controller.brightness - 30);
        controller.seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(controller));
        controller.popup.showAtLocation(controller.activity.getRootView(), Gravity.CENTER, 0, 0);
    }
}
