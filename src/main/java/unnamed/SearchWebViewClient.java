/*
 * Keeps links under the app address inside the search web view and hands every other link to the
 * activity. It also reports page start and finish through the fragment's handler to switch between
 * the loading view and the page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SearchWebViewClient extends WebViewClient {
  final SearchFragment fragment;
  SearchWebViewClient(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true in both branches means the WebView never loads a link on its own.
      if (url != null && url.startsWith(ApiAddressProvider.appAddress)) {
          view.loadUrl(url);
          return true;
      }
      fragment.searchActivity.openUrl(url);
      return true;
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    
    if (fragment.handler != null) {
      fragment.handler.sendEmptyMessage(9);
      // Message 11 is a 3-second timeout that shows the page even if page-finished is never
      // reported.
      fragment.handler.sendEmptyMessageDelayed(11, 3000);
    }
    super.onPageStarted(view, url, favicon);
  }


  @Override
  public final void onPageFinished(WebView view, String url) {
    if (fragment.handler != null) {
      // Page-finished shows the page and hides the loading view.
      fragment.handler.sendEmptyMessage(10);
    }
    
    super.onPageFinished(view, url);
  }



  @Override
  public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    super.onReceivedError(view, errorCode, description,
        failingUrl);
  }
}
