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
		// Action 1 is ACTION_UP and key 4 is BACK; returning false leaves the event unconsumed.
		if ((event.getAction() == 1) && (keyCode == 4))
			this.popup.dismiss();
		return false;
	}
}
