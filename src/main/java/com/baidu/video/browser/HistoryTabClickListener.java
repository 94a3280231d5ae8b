/*
 * Routes clicks on the history screen's title bar to BrowserHistoryActivity.showTab, passing true
 * for the bookmark button.
 */
package com.baidu.video.browser;

import android.view.View;

import unnamed.ViewIds;

/**
 * Switches the bookmark/history screen between its two tabs.
 */
final class HistoryTabClickListener implements View.OnClickListener
{
    final BrowserHistoryActivity activity;

    HistoryTabClickListener(BrowserHistoryActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Any other view id, not just the history button, selects the history tab.
        BrowserHistoryActivity.showTab(activity, view.getId() == ViewIds.brow_hist_title_bar_bookmark_btn);
    }
}
