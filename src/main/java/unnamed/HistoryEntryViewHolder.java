package unnamed;

import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryEntryViewHolder
{
    private HistoryEntryViewHolder(BrowserHistoryAdatper browserhistoryadatper)
    {
        super();
        adapter = browserhistoryadatper;
        titleView = null;
        urlView = null;
    }

    /**
     * The byte argument is ignored. It only gives this public constructor a signature distinct
     * from the private one.
     */
    public HistoryEntryViewHolder(BrowserHistoryAdatper browserhistoryadatper, byte byte0)
    {
        this(browserhistoryadatper);
    }

    public TextView titleView;
    public TextView urlView;
    final BrowserHistoryAdatper adapter;
}
