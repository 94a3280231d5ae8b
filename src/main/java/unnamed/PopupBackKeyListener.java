/*
 * Dismisses the resolution popup when the back key is released; key presses and every other key
 * are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class PopupBackKeyListener implements View.OnKeyListener {
	final ResolutionPopup popup;

	PopupBackKeyListener(final ResolutionPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Returning false leaves the event unconsumed.
		if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
			this.popup.dismiss();
		return false;
	}
}
