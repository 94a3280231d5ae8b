/*
 * Marks the playlist panel closed when its popup goes away by clearing popupWindow, then tells the
 * panel's dismiss callback.
 */
package unnamed;

import android.widget.PopupWindow;

final class PlaylistDismissListener implements PopupWindow.OnDismissListener {
	final PlaylistPanel panel;

	PlaylistDismissListener(PlaylistPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onDismiss() {
		// Cleared before the callback runs, so the panel already reads as closed while the
		// callback runs.
		panel.popupWindow = null;
		panel.dismissListener.onPopupDismiss();
	}
}
