/*
 * Adapter callbacks that keep the history page's edit flag, empty tip, select-all label and delete
 * button in step with the list's contents and selection.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

final class HistoryEditListener
  implements EditStateCallback
{
    final HistoryFragment owner;
  
  HistoryEditListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onEditModeChanged(boolean hasItems)
  {
    // An empty list forces edit mode off before updateBottomBar runs, so the bottom bar is hidden
    // along with the empty tip being shown.
    if (!hasItems) {
      owner.editMode = false;
    }
    owner.tipsNoHistory.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    owner.updateBottomBar(owner.editMode);
  }
  
  @Override
  public final void onSelectStateChanged(int state)
  {
   owner.selectState = state;
    // Only state 2, the value onClick sets after selectAll, shows the reverse-select label; every
    // other state shows select-all.
    if (owner.selectState != 2)
    {
      owner.selectAllButton.setText(StringIds.select_all);
      return;
    }
    owner.selectAllButton.setText(StringIds.select_reverse);
  }
  
  @Override
  public final void onDeleteEnabledChanged(boolean enable)
  {
	  ColorStateList deleteColors;
	  ColorStateList normalColors;
	  
    // The button is enabled only in edit mode, but its text color follows enable alone.
    owner.deleteButton.setEnabled((owner.editMode) && (enable));
     deleteColors = owner.activity.getResources().getColorStateList(DrawableIds.button_delete_white_text);
     normalColors = owner.activity.getResources().getColorStateList(DrawableIds.button_normal_white_text);
    owner.deleteButton.setTextColor(!enable ? normalColors : deleteColors);
   owner.updateBottomBar(owner.editMode);
  }
}
