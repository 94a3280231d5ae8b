/*
 * Holds a single name string, null until assigned, along with the history adapter given to its
 * constructor.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryAdatper;

public final class HistoryTitleHolder
{
    public HistoryTitleHolder(BrowserHistoryAdatper historyAdapter)
    {
        super();
        adapter = historyAdapter;
        name = null;
    }

    public String name;
    final BrowserHistoryAdatper adapter;
}
