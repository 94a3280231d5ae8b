/*
 * Implements UrlLoadListener for the home activity by swapping panes. It shows the navigation
 * fragment's view, gives that fragment the URL, and hides the browser fragment's view.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeLoadUrlListener implements UrlLoadListener
{
    public HomeLoadUrlListener(BrowserHomeActivity homeActivity)
    {
        super();
        activity = homeActivity;
    }

    public final void loadUrl(String url)
    {
        BrowserHomeActivity.getNavigationFragment(activity).getContentView().setVisibility(View.VISIBLE);
        BrowserHomeActivity.getNavigationFragment(activity).setUrl(url);
        BrowserHomeActivity.getBrowserFragment(activity).getContentView().setVisibility(View.GONE);
    }

    final BrowserHomeActivity activity;
}
