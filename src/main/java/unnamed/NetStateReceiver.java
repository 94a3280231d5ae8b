/*
 * Reacts to connectivity broadcasts by detecting the network state again, storing it in
 * NetworkHandler and announcing a change in usability only when the state really moved.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.video.detect.NetUsable;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.detect.NetworkHandler.NetState;

public final class NetStateReceiver extends BroadcastReceiver {
   final NetworkHandler networkHandler;

   NetStateReceiver(NetworkHandler networkHandler) {
      this.networkHandler = networkHandler;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      StringBuilder message = (new StringBuilder()).append("Net work state action: ");
      String action = intent.getAction();
      message = message.append(action);
      NetworkHandler handler = this.networkHandler;
      NetState previousState = handler.netState;
      NetState currentState = handler.detectNetState();
      if(currentState != previousState) {
         handler.netState = currentState;
         // Both states are mapped to NetUsable values so the notification carries the old and new
         // usability rather than raw network states.
         NetUsable previousUsable = handler.toNetUsable(previousState);
         NetUsable currentUsable = handler.toNetUsable(currentState);
         if(previousState != currentState) {
            NetworkHandler.notifyNetUsableChanged(previousUsable, currentUsable);
         }
      }

   }
}
