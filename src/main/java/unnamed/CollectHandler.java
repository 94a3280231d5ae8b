/*
 * Runs fragment work posted as messages: -10000 tells the fragment listener that the page is
 * shown, and 1, sent by LoadCollectTask when loading ends, gives the loaded items to the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CollectHandler extends Handler {
    final CollectFragment fragment;

    CollectHandler(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case -10000:
            if (this.fragment.fragmentListener != null) {
                this.fragment.fragmentListener.onFragmentShown(this.fragment);
            }
            break;
        case 1:
            // collected items finished loading
            this.fragment.adapter.setItems(this.fragment.items);
            break;
        default:
            break;
        }
    }
}
