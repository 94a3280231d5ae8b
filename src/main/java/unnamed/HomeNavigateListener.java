package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeNavigateListener implements NavigateCallback
{
    public HomeNavigateListener(BrowserHomeActivity browserhomeactivity)
    {
        super();
        activity = browserhomeactivity;
    }

    public final void navigate(String s)
    {
        // Hides navigation and shows the browser before loading.
        BrowserHomeActivity.getNavigationFragment(activity).getContentView().setVisibility(View.GONE);
        BrowserHomeActivity.getBrowserFragment(activity).getContentView().setVisibility(View.VISIBLE);
        if(!s.startsWith("http://") && !s.startsWith("https://") && !s.startsWith("ftp://"))
            s = (new StringBuilder("http://")).append(s).toString();
        BrowserHomeActivity.getBrowserFragment(activity).loadUrl(s);
    }

    final BrowserHomeActivity activity;
}
