/*
 * Routes clicks on the more-apps error view to the fragment. A retry tag starts a fresh load of
 * the home page, and a dismiss tag does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class ErrorRetryClickListener implements View.OnClickListener {
    final MoreAppsFragment fragment;

    ErrorRetryClickListener(MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == ErrorView.TAG_RETRY) {
            //点击重试
            fragment.reload();
        } else if (tag == ErrorView.TAG_DISMISS) {
        }
    }
}
