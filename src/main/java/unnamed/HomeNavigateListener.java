package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHomeActivity;

public final class HomeNavigateListener implements NavigateCallback
{
    public HomeNavigateListener(BrowserHomeActivity homeActivity)
    {
        super();
        activity = homeActivity;
    }

    public final void navigate(String url)
    {
        // Hides navigation and shows the browser before loading.
        BrowserHomeActivity.getNavigationFragment(activity).getContentView().setVisibility(View.GONE);
        BrowserHomeActivity.getBrowserFragment(activity).getContentView().setVisibility(View.VISIBLE);
        if(!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://"))
            url = (new StringBuilder("http://")).append(url).toString();
        BrowserHomeActivity.getBrowserFragment(activity).loadUrl(url);
    }

    final BrowserHomeActivity activity;
}
