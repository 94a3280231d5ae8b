/*
 * Event payload pairing the previous and current network usability; both default to eDisable until
 * the constructor sets them.
 */
package unnamed;

import com.baidu.video.detect.NetUsable;

public final class NetUsableChange extends EventData {
   private NetUsable previousUsable = NetUsable.eDisable;
   public NetUsable currentUsable = NetUsable.eDisable;

   public NetUsableChange(NetUsable previousUsable, NetUsable currentUsable) {
      this.previousUsable = previousUsable;
      this.currentUsable = currentUsable;
   }
}
