/*
 * Drives the home fragment's load UI from WebView events, tracked through a shared state of IDLE,
 * PAGESTARTED or ERRORRECEIVED. A start seen while IDLE shows the progress bar, posts 1 for the
 * loading view and a delayed 7, then moves to PAGESTARTED. A finish posts 3 only from PAGESTARTED
 * and then returns to IDLE. After an error (message 2, ERRORRECEIVED), the next finish therefore
 * leaves the error view in place. Every link goes through the fragment's loadUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeWebViewClient extends WebViewClient
{
    public HomeWebViewClient(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onPageFinished(WebView view, String url)
    {
        BookmarkItem bookmark;
        boolean onHomePage;
        BrowserHomeFragment.logTag();
        // When there is a current bookmark, it is passed to addRecord each time a page finishes.
        bookmark = BrowserHomeFragment.getCurrentBookmark(fragment);
        if(bookmark != null)
            DBWriterImpl.getInstance().addRecord(bookmark);
        // The title is the page title if it is non-empty. Otherwise it is empty on the home URL
        // and the URL everywhere else.
        if(view.getTitle() != null && !"".equals(view.getTitle()))
            BrowserHomeFragment.getTitleView(fragment).setText(view.getTitle());
        else if(url.equals(BrowserHomeFragment.getHomeUrl()))
            BrowserHomeFragment.getTitleView(fragment).setText(null);
        else
            BrowserHomeFragment.getTitleView(fragment).setText(view.getUrl());
        // Add-bookmark and refresh are disabled on the home URL and enabled everywhere else.
        onHomePage = url.equals(BrowserHomeFragment.getHomeUrl());
        BrowserHomeFragment.getAddBookmarkButton(fragment).setEnabled(!onHomePage);
        BrowserHomeFragment.getRefreshButton(fragment).setEnabled(!onHomePage);
        BrowserHomeFragment.getBackButton(fragment).setEnabled(view.canGoBack());
        BrowserHomeFragment.getForwardButton(fragment).setEnabled(view.canGoForward());
        BrowserHomeFragment.getProgressBar(fragment).setVisibility(View.GONE);
        BrowserHomeFragment.getProgressBar(fragment).setProgress(0);
        if(BrowserHomeFragment.getWebViewState(fragment) == BrowserHomeFragment.WebViewState.PAGESTARTED)
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(3);
        BrowserHomeFragment.setWebViewState(fragment, BrowserHomeFragment.WebViewState.IDLE);
        // This runs once. The flag flips from false to true, so onFirstPageLoaded receives the
        // initial URL on the first finish only.
        if(!BrowserHomeFragment.isFirstPageLoaded(fragment))
        {
            BrowserHomeFragment.setFirstPageLoaded(fragment, !BrowserHomeFragment.isFirstPageLoaded(fragment));
            fragment.onFirstPageLoaded(BrowserHomeFragment.getInitialUrl(fragment));
        }
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        BrowserHomeFragment.logTag();
        // Starts outside IDLE, such as a second start before the finish, are ignored, so 1 and 7
        // are posted once per load.
        if(BrowserHomeFragment.getWebViewState(fragment) == BrowserHomeFragment.WebViewState.IDLE)
        {
            BrowserHomeFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
            BrowserHomeFragment.getProgressBar(fragment).setProgress(0);
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(1);
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessageDelayed(7, 3000L);
            BrowserHomeFragment.setWebViewState(fragment, BrowserHomeFragment.WebViewState.PAGESTARTED);
        }
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        BrowserHomeFragment.getBackButton(fragment).setEnabled(view.canGoBack());
        BrowserHomeFragment.getForwardButton(fragment).setEnabled(view.canGoForward());
        BrowserHomeFragment.getProgressBar(fragment).setVisibility(View.GONE);
        BrowserHomeFragment.getProgressBar(fragment).setProgress(0);
        BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(2);
        BrowserHomeFragment.setWebViewState(fragment, BrowserHomeFragment.WebViewState.ERRORRECEIVED);
    }

    /**
     * Returning true stops the WebView from loading the URL itself, and the fragment's loadUrl
     * performs the load instead.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        BrowserHomeFragment.logTag();
        fragment.loadUrl(url);
        return true;
    }

    final BrowserHomeFragment fragment;
}
