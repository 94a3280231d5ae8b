/*
 * Holds the last read external storage mount state, plus the receiver and context used to register
 * for mount broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Environment;

final class SdCardStateMonitor {
   boolean sdCardMounted = false;
   BroadcastReceiver receiver = null;
   Context context = null;

   final void refreshSdCardState() {
      try {
         // True only for the exact state string mounted; if reading throws, the previous value is
         // kept.
         this.sdCardMounted = Environment.getExternalStorageState().equals("mounted");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
