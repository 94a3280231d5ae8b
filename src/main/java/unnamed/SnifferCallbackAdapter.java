/*
 * Turns page callbacks into messages for the activity's handler: a finished page asks for a script
 * run, and a completed sniff posts its result as message 3.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferCallbackAdapter
  implements LocalSnifferPageCallback
{
  final LocalSnifferActivity activity;

  public SnifferCallbackAdapter(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageStart(String url)
  {
    new StringBuilder("callback@@onPageStart:").append(url);
  }

  @Override
  public final void onPageFinished(String url)
  {
    new StringBuilder("callback@@onPageFinished:").append(url);
    // Any queued what=1 script run is dropped before execJS is called for this page.
    if (this.activity.mHandler.hasMessages(1))
      this.activity.mHandler.removeMessages(1);
    this.activity.execJS(url, 0);
  }

  @Override
  public final void onComplete(String url, String result)
  {
    new StringBuilder("callback@@onComplete:").append(url).append("---->").append(result);
    if (this.activity.mHandler != null)
    {
      // Dropping message 2, which terminates with a null result, keeps it from overtaking the real
      // result sent as message 3.
      this.activity.mHandler.removeMessages(2);
      this.activity.mHandler.removeMessages(1);
      Message message = Message.obtain();
      message.what = 3;
      message.obj = result;
      this.activity.mHandler.sendMessage(message);
    }
  }
}
