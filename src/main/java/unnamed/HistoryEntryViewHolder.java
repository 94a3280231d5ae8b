/*
 * Caches the title and URL TextViews of one history entry row so they are looked up once; both
 * start null until the creator assigns them.
 */
package unnamed;

import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryEntryViewHolder
{
    private HistoryEntryViewHolder(BrowserHistoryAdatper historyAdapter)
    {
        super();
        adapter = historyAdapter;
        titleView = null;
        urlView = null;
    }

    /**
     * This public constructor only delegates to the private one, which stores the adapter.
     */
    public HistoryEntryViewHolder(BrowserHistoryAdatper historyAdapter, byte byte0)
    {
        this(historyAdapter);
    }

    public TextView titleView;
    public TextView urlView;
    final BrowserHistoryAdatper adapter;
}
