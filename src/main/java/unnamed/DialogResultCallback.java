/*
 * Turns the answer from the network prompt dialog into a detection result for the filter callback
 * that is waiting on it.
 */
package unnamed;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog.ReturnType;

public final class DialogResultCallback implements ConfirmDialogListener {
   final NetworkHandler networkHandler;
   private final FilterCallback callback;

   DialogResultCallback(NetworkHandler networkHandler, FilterCallback callback) {
      this.networkHandler = networkHandler;
      this.callback = callback;
   }

   @Override
   public final void onDialogResult(ReturnType type, boolean checked) {
      boolean confirmed;
      if(type == ReturnType.OK) {
         confirmed = true;
      } else {
         confirmed = false;
      }

      FilterCallback.DetectPromptReturn result;
      if(confirmed) {
         result = FilterCallback.DetectPromptReturn.eTrue;
      } else {
         result = FilterCallback.DetectPromptReturn.eFalse;
      }

      this.callback.onDetectResult(result);
   }
}
