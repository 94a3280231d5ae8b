/*
 * Keeps a downloaded row's check box, play icon, title and size views, stored as the row's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadedViewHolder {
    final DownloadedAdapter owner;

    DownloadedViewHolder(DownloadedAdapter downloadedAdapter) {
        this.owner = downloadedAdapter;
    }

    ImageView checkBox;
    ImageView playIcon;
    TextView titleView;
    TextView sizeView;
}
