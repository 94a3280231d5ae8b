/*
 * Handler given to MenuRepository; its switch has only a default branch, so every message is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler {
	final MenuFragment fragment;

	MenuHandler(MenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
	      switch (msg.what)
	      {
	      default:
	      }
	}
}
