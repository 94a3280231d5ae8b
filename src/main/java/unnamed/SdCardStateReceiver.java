/*
 * On each media broadcast, reads the mount state again and dispatches eSDCardStateChanged on the
 * event bus only when the mounted flag flipped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.video.event.EventId;

final class SdCardStateReceiver extends BroadcastReceiver {
   final SdCardStateMonitor monitor;

   SdCardStateReceiver(SdCardStateMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      StringBuilder message = (new StringBuilder()).append("SD Card state action: ");
      String action = intent.getAction();
      message = message.append(action);
      boolean wasMounted = this.monitor.sdCardMounted;
      this.monitor.refreshSdCardState();
      // Comparing with the value saved before the refresh filters out repeats: a second mount
      // broadcast while already mounted sends no event.
      if(wasMounted != this.monitor.sdCardMounted) {
         EventBus.getInstance().dispatch(EventId.eSDCardStateChanged, new SdCardStateEvent(this.monitor.sdCardMounted));
      }
   }
}
