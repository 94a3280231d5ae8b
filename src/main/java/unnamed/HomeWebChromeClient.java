package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeWebChromeClient extends WebChromeClient
{
    public HomeWebChromeClient(BrowserHomeFragment browserhomefragment)
    {
        super();
        fragment = browserhomefragment;
    }

    public final void onProgressChanged(WebView webview, int i)
    {
        BrowserHomeFragment.getProgressBar(fragment).setProgress(i);
        super.onProgressChanged(webview, i);
    }

    public final void onReceivedTitle(WebView webview, String s)
    {
        super.onReceivedTitle(webview, s);
        // A null or empty title falls back to the page URL instead of leaving the title bar blank.
        if(s != null && !s.equals(""))
            BrowserHomeFragment.getTitleView(fragment).setText(s);
        else
            BrowserHomeFragment.getTitleView(fragment).setText(webview.getUrl());
    }

    final BrowserHomeFragment fragment;
}
