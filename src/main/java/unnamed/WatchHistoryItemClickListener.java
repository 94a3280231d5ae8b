/*
 * Handles taps on history rows. Outside edit mode a tap plays the entry: a local file by its file
 * info, otherwise by its download config and that config's current field. In edit mode it toggles
 * the row's check instead.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class WatchHistoryItemClickListener
  implements OnItemClickListener
{
    final HistoryFragment owner;
  
  WatchHistoryItemClickListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    // position indexes the adapter's item list directly, so any list header rows would shift it
    // onto the wrong entry.
    SelectableItem selectableItem = (SelectableItem)owner.adapter.getItems().get(position);
    if (!owner.editMode)
    {
      if (selectableItem.isLocal())
      {
    	  PlayerLauncher.launch(owner.getHostActivity(), null, selectableItem.getLocalInfo());
        return;
      }
      final DownloadConfig config = selectableItem.getDownloadConfig();
      PlayerLauncher.launch(owner.getHostActivity(), config, config.current);
      return;
    }
    owner.adapter.toggleItemChecked(position);
  }
}
