package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views and is stored in that row's tag by WatchHistoryAdapter.
 */
final class WatchHistoryViewHolder
{
    final WatchHistoryAdapter owner;
    ImageView checkIcon;
    TextView titleView;
    TextView timeView;

    WatchHistoryViewHolder(WatchHistoryAdapter adapter)
    {
        owner = adapter;
    }
}
