/*
 * Handles the activity's reply on LocalSniffer's worker looper, unpacking LocalSnifferData from
 * the message and passing its refer and result to LocalSniffer.finish.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.sniffer.LocalSnifferData;

final class LocalSnifferResultHandler extends Handler
{
  final LocalSniffer owner;

  LocalSnifferResultHandler(LocalSniffer owner, Looper looper)
  {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message)
  {
    Bundle data = message.getData();
    if (data != null)
    {
      // The app's class loader is needed for the Bundle to rebuild the custom Parcelable
      // LocalSnifferData.
      data.setClassLoader(this.owner.context.getClassLoader());
      LocalSnifferData snifferData = (LocalSnifferData)data.getParcelable("LocalSnifferResult");
      if (snifferData != null)
      {
        this.owner.finish(snifferData.refer, snifferData.result);
        return;
      }
    }
    // Missing data still finishes, using the original refer and an empty result.
    this.owner.finish(this.owner.refer, null);
  }
}
