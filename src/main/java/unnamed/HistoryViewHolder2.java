package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views and is stored in that row's tag by HistoryAdapter2.
 */
final class HistoryViewHolder2
{
    final HistoryAdapter2 owner;
    ImageView checkIcon;
    TextView titleView;
    TextView timeView;

    HistoryViewHolder2(HistoryAdapter2 historyAdapter2)
    {
        owner = historyAdapter2;
    }
}
