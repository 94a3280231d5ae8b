/*
 * Caches the title TextView and icon ImageView of one history group header row; both start null,
 * and the holder keeps the adapter passed in.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryGroupViewHolder
{
    private HistoryGroupViewHolder(BrowserHistoryAdatper historyAdapter)
    {
        super();
        adapter = historyAdapter;
        titleView = null;
        iconView = null;
    }

    public HistoryGroupViewHolder(BrowserHistoryAdatper historyAdapter, byte byte0)
    {
        this(historyAdapter);
    }

    public TextView titleView;
    public ImageView iconView;
    final BrowserHistoryAdatper adapter;
}
