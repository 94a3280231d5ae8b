/*
 * On click, passes the web view's current URL to the fragment's UrlLoadListener. With no listener
 * set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeGoButtonListener implements View.OnClickListener
{
    public HomeGoButtonListener(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onClick(View view)
    {
        if(BrowserHomeFragment.getUrlLoadListener(fragment) != null)
            BrowserHomeFragment.getUrlLoadListener(fragment).loadUrl(BrowserHomeFragment.getWebView(fragment).getUrl());
    }

    final BrowserHomeFragment fragment;
}
