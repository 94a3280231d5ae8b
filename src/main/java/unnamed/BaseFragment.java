package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Base of the tab pages inside the local page (local videos, downloading, downloaded).
 */
public abstract class BaseFragment extends BaseFragment2 {

    /** The loading tip text, found in rootView once built; null when the page has none. */
    protected TextView titleView;

    /**
     * Shows the loading indicator; the local video tab puts its scanning tip into titleView here.
     */
    protected void showLoading() {
        if (this.titleView == null && this.rootView != null) {
            View v = this.rootView.findViewById(ViewIds.loading_msg);
            if (v instanceof TextView) {
                this.titleView = (TextView) v;
            }
        }
    }
}
