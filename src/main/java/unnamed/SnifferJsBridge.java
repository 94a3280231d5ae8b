/*
 * Methods exposed to page script through @JavascriptInterface; WebView calls them on its own
 * bridge thread, not the UI thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferJsBridge
{
  final LocalSnifferActivity activity;

  public SnifferJsBridge(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @JavascriptInterface
  public final void setRunning(boolean running)
  {
    new StringBuilder("Js@@setRunning:").append(running);
    // SnifferHandler reads this flag to postpone script runs while one is in progress.
    this.activity.mBJsRunning = running;
  }

  @JavascriptInterface
  public final void callback(String url, String result)
  {
    if (this.activity.mCallback != null)
      this.activity.mCallback.onComplete(url, result);
  }

  @JavascriptInterface
  public final void debug(String message)
  {
    new StringBuilder("Js@@").append(message);
  }

  @JavascriptInterface
  public final void error(String message)
  {
    new StringBuilder("Js@@").append(message);
  }
}
