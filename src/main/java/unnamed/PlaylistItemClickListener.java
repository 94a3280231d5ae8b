/*
 * Plays the tapped episode by reading it from the panel's adapter, closing the panel, and queuing
 * it on the host.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking an episode closes the panel and plays it.
 */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final PlaylistPanel panel;

	PlaylistItemClickListener(PlaylistPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter item at this position must be a MediaInfo, or the cast throws.
		MediaInfo episode = (MediaInfo) panel.adapter.getItem(position);
		panel.release();
		panel.host.queueTask(episode);
	}
}
