package unnamed;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The episode list popup of the player; PlaylistClickListener builds and shows it.
 */
public final class PlaylistPanel {
	PlayerHost host;
	LinearLayout layout;
	/** Null while the panel is closed. */
	public PopupWindow popupWindow;
	final PlaylistAdapter adapter;
	public PopupDismissCallback dismissListener;

	public PlaylistPanel(PlayerHost host) {
		this.host = host;
		this.adapter = new PlaylistAdapter(host.getActivity());
	}

	public final void release() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
