/*
 * Listens on the event bus while the history page is started and, on a play-list update, runs the
 * controller's batch save on selectedItems; other events are ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class HistoryEventListener
  implements EventListener
{
  final HistoryFragment owner;
  
  HistoryEventListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onEvent(EventId eventId, EventData eventData)
  {
    switch (eventId)
    {
    default: 
      return;
    case ePlayListUpdate: 
      this.owner.historyManager.runBatchSave(this.owner.selectedItems);
      return;
    }
  }
}
