/*
 * Lets the history list drive the activity: it enables or disables the edit button and opens or
 * closes the groups of the expandable history list.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryActivityCallback implements BooleanStateListener
{
  final BrowserHistoryActivity activity;

  public HistoryActivityCallback(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void setClearEnabled(boolean enabled)
  {
    BrowserHistoryActivity.getEditButton(activity).setEnabled(enabled);
  }

  @Override
  public final void setGroupsExpanded(boolean expand)
  {
    // expanding keeps only the first group open
    for (int i = 0; i < BrowserHistoryActivity.getHistoryAdapter(activity).getGroupCount(); i++)
    {
      // Collapsing calls collapseGroup on every group. Expanding changes only groups in the wrong
      // state: if group 0 is closed and group 2 is open, it opens 0, closes 2 and leaves 1 alone.
      if (!expand)
        BrowserHistoryActivity.getHistoryListView(activity).collapseGroup(i);
      else if (i == 0)
      {
        if (!BrowserHistoryActivity.getHistoryListView(activity).isGroupExpanded(0))
          BrowserHistoryActivity.getHistoryListView(activity).expandGroup(0);
      }
      else if (BrowserHistoryActivity.getHistoryListView(activity).isGroupExpanded(i))
        BrowserHistoryActivity.getHistoryListView(activity).collapseGroup(i);
    }
  }
}
