package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views and is stored in that row's tag by WatchHistoryAdapter.
 */
final class HistoryViewHolder2
{
    final WatchHistoryAdapter owner;
    ImageView checkIcon;
    TextView titleView;
    TextView timeView;

    HistoryViewHolder2(WatchHistoryAdapter adapter)
    {
        owner = adapter;
    }
}
