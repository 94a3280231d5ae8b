/*
 * Handles taps on the error view by reading the tapped view's Integer tag. Retry re-queues the
 * loader's last request and hides the error view; dismiss only hides it; any other tag does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class ErrorClickListener implements View.OnClickListener {
    final ShortVideoFragment fragment;

    ErrorClickListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int tag = (Integer) v.getTag();
        if (tag == ErrorView.TAG_RETRY) {
            fragment.videoLoader.resumeTasks();
            fragment.errorView.hide();
        } else if(tag == ErrorView.TAG_DISMISS) {
            fragment.errorView.hide();
        }
    }
}
