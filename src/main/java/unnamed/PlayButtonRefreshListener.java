/*
 * On click, passes the player's prepared state to PlayerActivity.updatePlayButton so the play
 * button matches it; with no player set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class PlayButtonRefreshListener implements View.OnClickListener {
	final PlayerActivity activity;

	public PlayButtonRefreshListener(final PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (PlayerActivity.getPlayer(activity) != null) {
			final boolean prepared = PlayerActivity.getPlayer(activity).isPrepared();
			PlayerActivity.updatePlayButton(activity, prepared);
		}
	}
}
