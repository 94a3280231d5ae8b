/*
 * Closes the playlist panel on a click; release does nothing when the panel is already closed.
 */
package unnamed;

import android.view.View;

final class PlaylistCloseListener implements View.OnClickListener {
	final PlaylistPanel panel;

	PlaylistCloseListener(PlaylistPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		panel.release();
	}
}
