/*
 * Receives the local page's handler messages. Only -10000 is acted on, telling any registered
 * fragmentListener that the page is shown, and all others are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LocalHandler
  extends Handler
{
    final LocalFragment owner;
  
  LocalHandler(LocalFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case -10000:
      // sent from onStart
      if (owner.fragmentListener != null) {
        owner.fragmentListener.onFragmentShown(owner);
      }
      return;
    default: 
      return;
    }
  }
}
