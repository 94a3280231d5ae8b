/*
 * Answers a queued detection request from the current network state. It reports that no network is
 * available, or reports success, or, when the user must be asked, shows a confirm dialog whose
 * answer DialogResultCallback passes on. The work runs in handleMessage on the handler's looper,
 * so the callback hears back after setFilterCallback has queued the request.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog;

final class NetworkMessageHandler extends Handler {
   final NetworkMonitorImpl owner;

   NetworkMessageHandler(NetworkMonitorImpl owner) {
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message message) {
      // Only what 1, the code that setFilterCallback posts, is handled; other messages are
      // ignored.
      if(message.what == 1) {
         DetectRequest request = (DetectRequest)message.obj;
         NetworkHandler netHandler = this.owner.networkHandler;
         FilterCallback callback = request.callback;
         // A null callback is swapped for a no-op so the branches below can report without null
         // checks.
         if(callback == null) {
            callback = new NoOpFilterCallback();
         }

         // The state's ordinal is mapped through NetworkHandler's table to a case number; a value
         // outside 1 to 3 leaves the callback uncalled.
         switch(NetworkHandler.netStateSwitchTable()[netHandler.netState.ordinal()]) {
         case 1:
            callback.onDetectResult(FilterCallback.DetectPromptReturn.eNoNetAvailable);
            break;
         case 2:
            callback.onDetectResult(FilterCallback.DetectPromptReturn.eTrue);
            break;
         case 3:
            // When no prompt is needed this state counts as usable, and eTrue is sent at once.
            if(netHandler.isPromptNeeded()) {
               Activity activity = VideoApplication.getInstance().getCurrentActivity();
               // Without a current activity there is nothing to show the dialog on, so
               // onPromptFailed is reported instead of a result.
               if(activity != null) {
                  try {
                     // a child activity cannot host the dialog, so its parent is used
                     Activity target = activity;
                     if(activity.isChild()) {
                        target = activity.getParent();
                     }

                     PopupDialog dialog = new PopupDialog(target, new DialogResultCallback(netHandler, callback));
                     dialog.setTitle(dialog.getString(StringIds.exit_dialog_title)).setMessage(dialog.getString(StringIds.dialog_3g_message)).setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getString(StringIds.cancel)).show();
                  } catch (Exception e) {
                     e.printStackTrace();
                     callback.onPromptFailed();
                  }
               } else {
                  callback.onPromptFailed();
               }
            } else {
               callback.onDetectResult(FilterCallback.DetectPromptReturn.eTrue);
            }
         }
      }
   }
}
