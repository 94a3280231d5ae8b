/*
 * Receives the history page's handler messages. On -10000 it tells any registered fragmentListener
 * the page is shown, on 0 it hands selectedItems to the adapter, and it drops all others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class HistoryHandler
  extends Handler
{
    final HistoryFragment owner;
  
  HistoryHandler(HistoryFragment owner)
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
      if (this.owner.fragmentListener != null) {
        this.owner.fragmentListener.onFragmentShown(this.owner);
      }
      return;
    case 0: 
      this.owner.adapter.setItems(this.owner.selectedItems);
      return;
    default: 
      return;
    }
  }
}
