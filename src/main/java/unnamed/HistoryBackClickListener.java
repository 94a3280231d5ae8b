/*
 * Forwards every click on its view to BrowserHistoryActivity.handleBackClick for the activity it
 * was built with, and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryBackClickListener implements View.OnClickListener
{
    public HistoryBackClickListener(BrowserHistoryActivity historyActivity)
    {
        super();
        activity = historyActivity;
    }

    public final void onClick(View view)
    {
        BrowserHistoryActivity.handleBackClick(activity);
    }

    final BrowserHistoryActivity activity;
}
