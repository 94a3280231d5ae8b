/*
 * Handles the answer from the delete-history confirmation dialog. On OK it drops watched items
 * from the adapter, runs the controller's batch delete on selectedItems, clears the selection and
 * refreshes the bars, then shows the empty tip if no rows remain. Any other answer does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class HistoryDeleteDialogListener
  implements ConfirmDialogListener
{
    final HistoryFragment owner;
  
  HistoryDeleteDialogListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onDialogResult(PopupDialog.ReturnType returnType, boolean checked)
  {
    if (returnType == PopupDialog.ReturnType.OK)
    {
      owner.adapter.removeWatchedItems();
      owner.historyManager.runBatchDelete(owner.selectedItems);
      owner.resetSelection();
      owner.updateBottomBar(owner.editMode);
      if (owner.adapter.getCount() == 0) {
        owner.tipsNoHistory.setVisibility(View.VISIBLE);
      }
    }
  }
}
