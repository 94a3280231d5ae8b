/*
 * Forwards a PopupWindow dismissal to the resolution popup's dismissListener, which must be set by
 * then.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ResolutionPopup popup;

	PopupDismissListener(final ResolutionPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onDismiss() {
		this.popup.dismissListener.onPopupDismiss();
	}
}
