/*
 * Forwards a click on a downloading row's control area to the adapter's controlListener, along
 * with the row position fixed when the listener was made. Without a controlListener the click is
 * ignored.
 */
package unnamed;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final DownloadingAdapter owner;
    private final int position;

    ControlClickListener(DownloadingAdapter downloadingAdapter, int position) {
        this.owner = downloadingAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.controlListener != null) {
            this.owner.controlListener.onItemAction(v, this.position);
        }
    }
}
