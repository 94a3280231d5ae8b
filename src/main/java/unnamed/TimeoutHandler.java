/*
 * Any message, whatever its what, resets the owning SmallSiteSnifferService, reporting its pending
 * result and cancelling timeouts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler
{
  final SmallSiteSnifferService owner;

  TimeoutHandler(SmallSiteSnifferService owner)
  {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message)
  {
    this.owner.reset();
  }
}
