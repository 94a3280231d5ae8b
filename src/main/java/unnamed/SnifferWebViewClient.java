/*
 * WebView client for the sniffing activity: it keeps all navigation inside this WebView and
 * forwards page start and page finish to the activity's mCallback when one is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferWebViewClient extends WebViewClient
{
  final LocalSnifferActivity activity;

  public SnifferWebViewClient(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    new StringBuilder("shouldOverrideUrlLoading@@").append(url).append("@@").append(System.currentTimeMillis());
    // Loading the url here and returning true keeps redirects and links in this WebView instead of
    // handing them to another app.
    view.loadUrl(url);
    return true;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    new StringBuilder("onPageFinished@@").append(url).append("@@").append(System.currentTimeMillis());
    // Calls are skipped while mCallback is null, so pages that finish before it is set trigger
    // nothing.
    if (this.activity.mCallback != null)
      this.activity.mCallback.onPageFinished(url);
    super.onPageFinished(view, url);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    new StringBuilder("onPageStarted@@").append(url).append("@@").append(System.currentTimeMillis());
    if (this.activity.mCallback != null)
      this.activity.mCallback.onPageStart(url);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    new StringBuilder("Received Error. ").append(errorCode).append(" ").append(description);
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
}
