/*
 * Keeps a downloading row's views, stored as the row's tag for reuse: the check box, title, both
 * progress bars, left and right info text, control area, status icon and status text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadingViewHolder {
    final DownloadingAdapter owner;

    DownloadingViewHolder(DownloadingAdapter downloadingAdapter) {
        this.owner = downloadingAdapter;
    }

    ImageView checkBox;
    TextView titleView;
    ProgressBar progressStart;
    ProgressBar progressPause;
    TextView rightInfoView;
    TextView leftInfoView;
    ViewGroup ctrlArea;
    ImageView thumbView;
    TextView statusView;
}
