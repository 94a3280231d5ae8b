/*
 * Handles a tap on an entry inside a history group. It reads the entry's URL from the activity's
 * history adapter and, when there is one, returns it under URL_RESULT and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryChildClickListener implements ExpandableListView.OnChildClickListener
{
    public HistoryChildClickListener(BrowserHistoryActivity historyActivity)
    {
        super();
        activity = historyActivity;
    }

    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long l)
    {
        Intent intent;
        String url = BrowserHistoryActivity.getHistoryAdapter(activity).getChildUrl(groupPosition, childPosition);
        // A null or empty URL leaves the screen open and sets no result.
        if(url != null && !"".equals(url))
        {
            intent = new Intent();
            intent.putExtra("URL_RESULT", url);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // The click is reported as unhandled in both cases.
        return false;
    }

    final BrowserHistoryActivity activity;
}
