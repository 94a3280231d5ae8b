/*
 * Closes the playlist panel when the back key is released over the view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class PlaylistKeyListener implements View.OnKeyListener {
	final PlaylistPanel panel;

	PlaylistKeyListener(PlaylistPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			panel.release();
		}
		// Returning false leaves the event unconsumed, so other handlers still see it, including
		// the back key.
		return false;
	}
}
