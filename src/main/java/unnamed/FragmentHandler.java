/*
 * Delivers load requests and loader results to the fragment on the handler's thread, holding the
 * fragment only through a weak reference. A pending message then does not keep the fragment
 * reachable. Messages that arrive after the fragment is gone or no longer added are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FragmentHandler extends Handler {
    private final WeakReference<ShortVideoFragment> fragmentRef;

    FragmentHandler(ShortVideoFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        ShortVideoFragment fragment = (fragmentRef != null) ? fragmentRef.get() : null;

        if (fragment != null && fragment.isAdded()) {
            // -10001 starts a first-page load. 1 and 2 are first-page success and failure, 3 and 4
            // are next-page success and failure, and msg.obj carries the exception type from
            // LoaderCallback.
            switch (msg.what) {
                case -10001:
                    fragment.startLoad();
                    break;
                case 1:
                    fragment.handleFirstPage(true, msg.obj);
                    break;
                case 2:
                    fragment.handleFirstPage(false, msg.obj);
                    break;
                case 3:
                    fragment.handleNextPage(true, msg.obj);
                    break;
                case 4:
                    fragment.handleNextPage(false, msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
