/*
 * Flips playback between playing and paused on a click and updates the play button to match the
 * state the player reports afterward.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public PlayPauseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The new state is read back from isPlaying rather than assumed, so a start that does not
        // take effect leaves the button showing play.
        if (PlayerActivity.getPlayer(activity).isPlaying()) {
            PlayerActivity.getPlayer(activity).pause();
        } else {
            PlayerActivity.getPlayer(activity).start();
        }
        // The button shows the pause look (selected) while the video plays.
        PlayerActivity.updatePlayButton(activity, PlayerActivity.getPlayer(activity).isPlaying());
    }
}
