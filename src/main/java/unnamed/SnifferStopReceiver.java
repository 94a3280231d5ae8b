/*
 * Receives the stop broadcast that LocalSniffer.stop sends while the activity is open, and ends
 * the sniff with no result; other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferStopReceiver extends BroadcastReceiver
{
  final LocalSnifferActivity activity;

  public SnifferStopReceiver(LocalSnifferActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals(AppConfig.ACTION_STOP_LOCAL_SNIFFER))
      this.activity.terminateLocalSniffer(null);
  }
}
