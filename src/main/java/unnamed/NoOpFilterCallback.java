/*
 * Callback that ignores every result, used when a request arrives without a callback.
 */
package unnamed;

import com.baidu.video.detect.FilterCallback;

final class NoOpFilterCallback implements FilterCallback {
   @Override
   public final void onDetectResult(FilterCallback.DetectPromptReturn result) {
   }

   @Override
   public final void onPromptFailed() {
   }
}
