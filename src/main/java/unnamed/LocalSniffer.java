/*
 * Runs a local sniff for one page address by launching LocalSnifferActivity with the address and a
 * Messenger, then reports the returned string to a SnifferResultListener. Replies arrive on a
 * private HandlerThread through LocalSnifferResultHandler, which calls finish. stop broadcasts a
 * stop action to an open activity and suppresses the later report. When the local sniffer
 * preference is off or missing, start reports an empty result at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class LocalSniffer
{
  /**
   * Static, so stopped and activityOpen are guarded by one lock shared by every instance.
   */
  private static final Object LOCK = new Object();
  String refer;
  Context context;
  private SnifferResultListener listener;
  private boolean stopped;
  private boolean activityOpen;
  private HandlerThread worker;
  private Handler resultHandler;

  public LocalSniffer(Context context, SnifferResultListener listener)
  {
    this.context = context;
    this.listener = listener;
    this.stopped = false;
    this.activityOpen = false;
    this.worker = new HandlerThread("LocalSnifferImpl");
    this.worker.start();
    this.resultHandler = new LocalSnifferResultHandler(this, this.worker.getLooper());
  }

  public final void stop()
  {
    synchronized (LOCK)
    {
      this.stopped = true;
      if (this.activityOpen)
      {
        Intent intent = new Intent();
        intent.setAction(AppConfig.ACTION_STOP_LOCAL_SNIFFER);
        this.context.sendBroadcast(intent);
        this.activityOpen = false;
      }
      return;
    }
  }

  public final void start(String refer)
  {
    new StringBuilder("start:").append(refer).append("@@ type:").append(0);
    this.refer = refer;
    AppPrefs prefs = AppPrefsProvider.getInstance(this.context);
    if ((prefs != null) && (prefs.isLocalSnifferEnabled()))
    {
      synchronized (LOCK)
      {
        this.activityOpen = true;
        this.stopped = false;
      }
      Intent intent = new Intent(this.context, LocalSnifferActivity.class);
      // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("LocalSnifferRefer", refer);
      // The activity answers through this Messenger, and its messages are handled on the worker
      // thread, not the caller's.
      intent.putExtra("LocalSnifferMessenger", new Messenger(this.resultHandler));
      intent.putExtra("LocalSnifferUAType", 0);
      this.context.startActivity(intent);
      return;
    }
    finish(refer, null);
  }

  final void finish(String refer, String result)
  {
    if (this.worker != null)
      this.worker.quit();
    synchronized (LOCK)
    {
      this.activityOpen = false;
      // A stop before the result arrives swallows the report entirely, so the listener hears
      // nothing.
      if (this.stopped)
        return;
    }
    if (this.listener != null)
    {
      if (result != null)
        this.listener.onSnifferResult(refer, result);
      else
        this.listener.onSnifferResult(refer, "");
    }
  }
}
