/*
 * Chrome client for the sniffing WebView that keeps pages from interrupting it: JavaScript dialogs
 * are answered without being shown, geolocation prompts are ignored and new-window requests open
 * nothing.
 */
package unnamed;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferChromeClient extends WebChromeClient
{
  final LocalSnifferActivity activity;

  public SnifferChromeClient(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * The callback is never invoked, so the page's location request gets no answer.
   */
  @Override
  public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
  {
  }

  @Override
  public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
  {
    // Returning true marks the dialog as handled, so none is shown; the result is answered so the
    // page's script goes on (leaving the page, closing the alert, declining confirm and prompt).
    result.confirm();
    return true;
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    result.confirm();
    return true;
  }

  /**
   * cancel makes the page's confirm() return false.
   */
  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result)
  {
    result.cancel();
    return true;
  }

  /**
   * cancel makes the page's prompt() return null.
   */
  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
  {
    result.cancel();
    return true;
  }

  /**
   * Returning true claims the request, but resultMsg is never sent, so no new window is created.
   */
  @Override
  public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
  {
    return true;
  }
}
