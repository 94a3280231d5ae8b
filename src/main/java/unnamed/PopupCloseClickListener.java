/*
 * On click, closes the resolution popup's window and clears the field, as ResolutionPopup.dismiss
 * does; with no window open, the click does nothing.
 */
package unnamed;

import android.view.View;

final class PopupCloseClickListener implements View.OnClickListener {
	final ResolutionPopup popup;

	PopupCloseClickListener(final ResolutionPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		if (this.popup.popupWindow != null) {
			this.popup.popupWindow.dismiss();
			this.popup.popupWindow = null;
		}
	}
}
