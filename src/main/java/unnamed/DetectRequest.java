/*
 * Carries the callback of one detection request from setFilterCallback to the message handler.
 */
package unnamed;

import com.baidu.video.detect.FilterCallback;

final class DetectRequest {
   final NetworkMonitorImpl owner;
   public FilterCallback callback = null;

   public DetectRequest(NetworkMonitorImpl owner, FilterCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }
}
