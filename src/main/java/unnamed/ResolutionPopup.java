/*
 * Holds the resolution popup's state: the host, an adapter built from the host's activity, and the
 * window, which is null while no popup is shown.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class ResolutionPopup {
	PlayerHost host = null;
	public PopupDismissCallback dismissListener = null;
	ResolutionAdapter adapter = null;
	LinearLayout container = null;
	public PopupWindow popupWindow = null;

	public ResolutionPopup(PlayerHost host) {
		this.host = host;
		this.adapter = new ResolutionAdapter(this.host.getActivity());
	}

	public final void dismiss() {
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
	}
}
