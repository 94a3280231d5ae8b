/*
 * Task whose runWork walks a list of SelectableItem entries and removes each checked one from the
 * store it came from, skipping unchecked entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class DeleteHistoryTask
  extends BaseAsyncTask
{
  private final List items;
    final ListOperationController owner;
  
  DeleteHistoryTask(ListOperationController owner, List items)
  {
	this.owner = owner;
    this.items = items;
  }
  
  @Override
  public final void runWork()
  {
    // The loop ends only when the iterator runs out. The list is only read, so its items remain in
    // it after their store entries are removed.
    Iterator iterator = this.items.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return;
      }     
      SelectableItem item = (SelectableItem)iterator.next();
      if (item.isChecked()) {
        // Local items go to VideoFileManager and all others to WatchHistoryManager.
        if (item.isLocal())
        {
          VideoFileManager.getInstance().remove(item.getLocalInfo());
        }
        else
        {
          WatchHistoryManager.getInstance().remove(item.getDownloadConfig());
        }
      }
    }
  }
}
