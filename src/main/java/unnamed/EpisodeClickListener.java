package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

/**
 * The next (+1) and last (-1) episode buttons of the control bar.
 */
public final class EpisodeClickListener implements View.OnClickListener {
	final PlayerActivity activity;
	final int step;

	public EpisodeClickListener(PlayerActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public final void onClick(View v) {
		PlayerActivity.getDownloadController(activity).playEpisode(step);
	}
}
