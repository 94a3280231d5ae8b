/*
 * Feeds the web view's load progress into the fragment's progress bar and the page title into the
 * title view. When the title is null or empty, the page URL is shown instead.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeWebChromeClient extends WebChromeClient
{
    public HomeWebChromeClient(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onProgressChanged(WebView view, int progress)
    {
        // Progress values, 0 to 100 as WebChromeClient reports them, go straight to the bar.
        BrowserHomeFragment.getProgressBar(fragment).setProgress(progress);
        super.onProgressChanged(view, progress);
    }

    public final void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        if(title != null && !title.equals(""))
            BrowserHomeFragment.getTitleView(fragment).setText(title);
        else
            BrowserHomeFragment.getTitleView(fragment).setText(view.getUrl());
    }

    final BrowserHomeFragment fragment;
}
