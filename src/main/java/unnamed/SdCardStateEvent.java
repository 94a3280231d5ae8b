/*
 * Event payload carrying the external storage mount state after it changed.
 */
package unnamed;

public final class SdCardStateEvent extends EventData {
   public boolean mounted = false;

   public SdCardStateEvent(boolean mounted) {
      this.mounted = mounted;
   }
}
