/*
 * Turns the numeric select, enable and count states it receives into the activity's edit mode and
 * into the enabled state and labels of its edit, select-all and delete buttons.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class EditStateListener
  implements TaskAdapterCallback
{
  final BrowserHistoryActivity activity;

  public EditStateListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  /**
   * State 0 leaves edit mode and 1 enters it. Any other value, such as -1, leaves edit mode and
   * disables the edit button, but only on the editable tab.
   */
  @Override
  public final void onSelectState(Integer state)
  {
    if (state.intValue() == 0)
    {
      BrowserHistoryActivity.setEditMode(activity, false);
      BrowserHistoryActivity.getEditButton(activity).setEnabled(true);
    }
    else if (state.intValue() == 1)
    {
      BrowserHistoryActivity.setEditMode(activity, true);
      BrowserHistoryActivity.getEditButton(activity).setEnabled(true);
    }
    else
    {
      BrowserHistoryActivity.setEditMode(activity, false);
      if (BrowserHistoryActivity.isEditableTab(activity))
        BrowserHistoryActivity.getEditButton(activity).setEnabled(false);
    }
    // This runs after the mode is set, so the edit or complete label matches it; the other tab
    // always shows clear.
    if (BrowserHistoryActivity.isEditableTab(activity))
      BrowserHistoryActivity.getEditButton(activity).setText(!BrowserHistoryActivity.isEditMode(activity) ? StringIds.edit : StringIds.complete);
    else
      BrowserHistoryActivity.getEditButton(activity).setText(StringIds.browser_clear);
    BrowserHistoryActivity.refreshButtons(activity);
  }

  @Override
  public final void onEnableState(Integer state)
  {
    // State 0 disables select-all and clears the selection, 1 clears it, and 2 selects all. The
    // label then follows isAllSelected.
    if (state.intValue() == 0)
    {
      BrowserHistoryActivity.getSelectAllButton(activity).setEnabled(false);
      BrowserHistoryActivity.setAllSelected(activity, false);
    }
    else
    {
      BrowserHistoryActivity.getSelectAllButton(activity).setEnabled(true);
    }
    if (state.intValue() == 1)
      BrowserHistoryActivity.setAllSelected(activity, false);
    else if (state.intValue() == 2)
      BrowserHistoryActivity.setAllSelected(activity, true);
    BrowserHistoryActivity.getSelectAllButton(activity).setText(!BrowserHistoryActivity.isAllSelected(activity) ? StringIds.select_all : StringIds.select_reverse);
  }

  @Override
  public final void onCountState(Integer state)
  {
    // Delete is enabled only in edit mode with a nonzero selected count.
    BrowserHistoryActivity.getDeleteButton(activity).setEnabled((BrowserHistoryActivity.isEditMode(activity)) && (state.intValue() != 0));
  }
}
