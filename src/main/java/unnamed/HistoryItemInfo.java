/*
 * Plain record of one history entry's URL and title, both null until set, kept with the adapter
 * passed in.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryItemInfo
{
    public HistoryItemInfo(BrowserHistoryAdatper historyAdapter)
    {
        super();
        adapter = historyAdapter;
        url = null;
        title = null;
    }

    public String url;
    public String title;
    final BrowserHistoryAdatper adapter;
}
