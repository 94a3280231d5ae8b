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
        // Playback pauses and both the control bar and lock button hide while the brightness popup
        // is open.
        PlayerActivity.getPlayer(activity).pause();
        PlayerActivity.setControlBarVisible(activity, false);
        PlayerActivity.setLockButtonVisible(activity, false);
        BrightnessController changeBrightness = PlayerActivity.getBrightnessController(activity);
        View v2 = LayoutInflater.from(changeBrightness.activity.getContext()).inflate(LayoutIds.player_bright, null);
        // Popup is 300 by 80 dp and not focusable, so keys still reach the activity.
        changeBrightness.popup = new PopupWindow(v2, PlayerTools.dipToPx(changeBrightness.activity.getContext(), 300.0f), PlayerTools.dipToPx(changeBrightness.activity.getContext(), 80.0f));
        changeBrightness.popup.setFocusable(false);
        changeBrightness.seekBar = (SeekBar) v2.findViewById(ViewIds.seekbar_bright);
        // Progress 0..195 stands for brightness 30..225. For example, brightness 130 shows as
        // progress 100.
        changeBrightness.seekBar.setMax(195);
        changeBrightness.seekBar.setProgress(changeBrightness.brightness - 30);
        changeBrightness.seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(changeBrightness));
        changeBrightness.popup.showAtLocation(changeBrightness.activity.getRootView(), Gravity.CENTER, 0, 0);
    }
}
