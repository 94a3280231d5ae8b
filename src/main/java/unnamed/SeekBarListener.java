/*
 * Drives seeking from the progress seek bar: starting a drag tells the player and shows the seek
 * time label, drag moves are forwarded, and releasing seeks to the bar's progress and hides the
 * label.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.baidu.video.player.PlayerActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerActivity activity;

    public SeekBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (PlayerActivity.getPlayer(activity) != null) {
            // Progress uses the same units as player positions, since onPrepared sets the maximum
            // to the duration and onProgress puts positions on the bar.
            PlayerActivity.getPlayer(activity).seekTo(PlayerActivity.getSeekBar(activity).getProgress());
            PlayerActivity.setProgressUpdating(activity, true);
            PlayerActivity.getSeekTimeText(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).onSeekStart();
            PlayerActivity.getSeekTimeText(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        // Only user moves are forwarded; setProgress calls from onProgress also fire this
        // callback, with fromuser false.
        if (fromuser && PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).onSeekProgress(progress);
        }
    }
}
