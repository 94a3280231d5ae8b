/*
 * Handles message -10000, which the fragment sends in onResume, by telling the fragment listener,
 * if one is set, that the fragment is shown. It ignores other ids.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MoreAppsHandler extends Handler {
    final MoreAppsFragment fragment;

    MoreAppsHandler(MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -10000:
                if (fragment.fragmentListener != null) {
                    fragment.fragmentListener.onFragmentShown(fragment);
                }
                break;
        }
    }
}
