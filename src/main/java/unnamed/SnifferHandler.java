/*
 * Handles the activity's messages by what: 0 starts the sniffer, 1 runs the site script, 2 and 3
 * terminate with no result or with obj's string, and 4 finishes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferHandler extends Handler
{
  final LocalSnifferActivity activity;

  public SnifferHandler(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      this.activity.startLocalSniffer();
      return;
    case 2:
      this.activity.terminateLocalSniffer(null);
      return;
    case 4:
      this.activity.finish();
      return;
    case 3:
      this.activity.terminateLocalSniffer((String)message.obj);
      return;
    case 1:
    }
    // Run the site script now unless a previous run is still in progress
    String url = (String)message.obj;
    // mBJsRunning is set from page script through SnifferJsBridge.setRunning; while it is true,
    // the run is put off by calling execJS with 1000.
    if (this.activity.mBJsRunning)
    {
      this.activity.execJS(url, 1000);
      return;
    }
    new StringBuilder("exec js now:").append(System.currentTimeMillis());
    String siteJs = this.activity.getDefaultSiteJs();
    if ((url != null) && (siteJs != null) && (this.activity.mWebView != null))
    {
      Object[] formatArgs = new Object[1];
      // The page address is escaped before it replaces the $currentUrl$ placeholder, so it cannot
      // end the script's string literal.
      String script = siteJs.replace("$currentUrl$", escapeJsString(url));
      formatArgs[0] = script;
      this.activity.mWebView.loadUrl(String.format("javascript:%s", formatArgs));
      this.activity.execJS(url, 2000);
      return;
    }
  }

  private static String escapeJsString(String value)
  {
    StringBuilder out = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if ((c == '\\') || (c == '\'') || (c == '"') || (c == '%') || (c == '<') || (c == '>')
          || (c < 0x20) || (c == 0x2028) || (c == 0x2029))
        out.append(String.format("\\u%04x", (int)c));
      else
        out.append(c);
    }
    return out.toString();
  }
}
