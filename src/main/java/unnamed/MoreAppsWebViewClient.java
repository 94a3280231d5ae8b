/*
 * Web view client for the more-apps page. It keeps every navigation inside the same web view and
 * keeps the fragment's load flags in step with errors and finished loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreAppsWebViewClient extends WebViewClient {
    final MoreAppsFragment fragment;

    MoreAppsWebViewClient(MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String url) {
        //网络错误
        fragment.errorView.show();
        // Only an error on the home address marks the load as failed. Errors on other addresses
        // still show the error view.
        if (fragment.homeUrl.equals(url)) {
            fragment.loadFailed = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The loading indicator is hidden through a task posted to the web view, whether or not
        // the load succeeded.
        fragment.webView.post(new MoreAppsHideLoadingTask(this));
        // Checking loadFailed keeps a home load that reported an error from counting as finished,
        // so the next view creation loads it again.
        if (fragment.homeUrl.equals(url) && !fragment.loadFailed) {
            fragment.pageFinished = true;
        }
        super.onPageFinished(view, url);
    }
}
