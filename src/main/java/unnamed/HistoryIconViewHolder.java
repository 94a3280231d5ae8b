package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.browser.BrowserHistoryAdatper;

/**
 * Cached title and icon views for one row.
 */
public final class HistoryIconViewHolder
{
    private HistoryIconViewHolder(BrowserHistoryAdatper browserhistoryadatper)
    {
        super();
        adapter = browserhistoryadatper;
        titleView = null;
        iconView = null;
    }

    /**
     * The byte parameter is unused; it only exposes the private constructor publicly.
     */
    public HistoryIconViewHolder(BrowserHistoryAdatper browserhistoryadatper, byte byte0)
    {
        this(browserhistoryadatper);
    }

    public TextView titleView;
    public ImageView iconView;
    final BrowserHistoryAdatper adapter;
}
