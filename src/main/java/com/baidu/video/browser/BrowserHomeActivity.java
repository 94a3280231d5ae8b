package com.baidu.video.browser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import unnamed.HomeLoadUrlListener;
import unnamed.HomeNavigateListener;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * Hosts the browser page and, over it, the address bar with its suggestions. Extras: "searchKey"
 * (a search word or an address); an intent with data opens that address.
 */
public class BrowserHomeActivity extends FragmentActivity
{
    private BrowserHomeFragment browserFragment;
    private BrowserSuggestFragment navigationFragment;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutIds.default_browser_home_activity);
        browserFragment = new BrowserHomeFragment();
        browserFragment.setUrlLoadListener(new HomeLoadUrlListener(this));
        navigationFragment = new BrowserSuggestFragment();
        navigationFragment.setNavigateCallback(new HomeNavigateListener(this));
        getSupportFragmentManager().beginTransaction().add(ViewIds.default_browser_home_container, browserFragment)
                .add(ViewIds.default_browser_home_container, navigationFragment).commit();
    }

    /**
     * The bookmark/history screen (request 1) returns the address to open in URL_RESULT.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
        {
            String url = data.getStringExtra("URL_RESULT");
            if (url != null && url.length() > 0)
                browserFragment.loadUrl(url);
        }
    }

    /**
     * Back closes the address bar first, then steps back in the page history.
     */
    public void onBackPressed()
    {
        if (navigationFragment.getContentView().getVisibility() == View.VISIBLE)
        {
            navigationFragment.getContentView().setVisibility(View.GONE);
            browserFragment.getContentView().setVisibility(View.VISIBLE);
        }
        else if (BrowserHomeFragment.getWebView(browserFragment).canGoBack())
            BrowserHomeFragment.getWebView(browserFragment).goBack();
        else
            super.onBackPressed();
    }

    public static BrowserSuggestFragment getNavigationFragment(BrowserHomeActivity activity)
    {
        return activity.navigationFragment;
    }

    public static BrowserHomeFragment getBrowserFragment(BrowserHomeActivity activity)
    {
        return activity.browserFragment;
    }
}
