/*
 * Opens BrowSpecSelectActivity for the site stored in BrowserSpecActivity's static field.
 */
package com.baidu.video.browser;

import android.content.Intent;
import android.view.View;

/**
 * Opens the episode picker for the site shown.
 */
final class SpecSelectClickListener implements View.OnClickListener
{
    final BrowserSpecActivity activity;

    SpecSelectClickListener(BrowserSpecActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Before any site is stored there is nothing to pick from, so the click is ignored; only
        // the site URL is passed on, as BrowSpecRefer.
        if (BrowserSpecActivity.getSmallSiteUrl() == null)
            return;
        Intent intent = new Intent(activity, BrowSpecSelectActivity.class);
        intent.putExtra("BrowSpecRefer", BrowserSpecActivity.getSmallSiteUrl().getSiteUrl());
        activity.startActivity(intent);
    }
}
