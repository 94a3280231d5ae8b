package unnamed;

import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeLoadUrlListener implements UrlLoadListener
{
    public HomeLoadUrlListener(BrowserHomeActivity browserhomeactivity)
    {
        super();
        activity = browserhomeactivity;
    }

    /**
     * Inverse of navigate: shows the navigation view prefilled with the URL and hides the browser.
     */
    public final void loadUrl(String s)
    {
        BrowserHomeActivity.getNavigationFragment(activity).getContentView().setVisibility(0);
        BrowserHomeActivity.getNavigationFragment(activity).setUrl(s);
        BrowserHomeActivity.getBrowserFragment(activity).getContentView().setVisibility(8);
    }

    final BrowserHomeActivity activity;
}
