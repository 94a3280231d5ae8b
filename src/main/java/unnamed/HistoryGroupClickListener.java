/*
 * Makes group taps in the history list act like an accordion. One pass over all groups leaves only
 * the tapped group open, and the list then selects that group. For example, with three groups
 * where group 0 is open, tapping group 2 collapses 0, leaves 1 alone and expands 2.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    public HistoryGroupClickListener(BrowserHistoryActivity historyActivity)
    {
        super();
        activity = historyActivity;
    }

    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long l)
    {
        // Keep only the clicked group expanded
        for(int j = 0; j < BrowserHistoryActivity.getHistoryAdapter(activity).getGroupCount(); j++)
        {
            if(j != groupPosition && BrowserHistoryActivity.getHistoryListView(activity).isGroupExpanded(j))
                BrowserHistoryActivity.getHistoryListView(activity).collapseGroup(j);
            if(j == groupPosition && !BrowserHistoryActivity.getHistoryListView(activity).isGroupExpanded(j))
                BrowserHistoryActivity.getHistoryListView(activity).expandGroup(j);
        }

        BrowserHistoryActivity.getHistoryListView(activity).setSelectedGroup(groupPosition);
        // Returning true consumes the tap, so the list's own toggle does not run afterwards and
        // close the group this loop just opened.
        return true;
    }

    final BrowserHistoryActivity activity;
}
