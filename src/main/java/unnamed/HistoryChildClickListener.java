package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryChildClickListener implements ExpandableListView.OnChildClickListener
{
    public HistoryChildClickListener(BrowserHistoryActivity browserhistoryactivity)
    {
        super();
        activity = browserhistoryactivity;
    }

    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l)
    {
        Intent intent;
        String s = BrowserHistoryActivity.getHistoryAdapter(activity).getChildUrl(i, j);
        // Null or empty child URLs are ignored and the activity stays open.
        if(s != null && !"".equals(s))
        {
            intent = new Intent();
            intent.putExtra("URL_RESULT", s);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // Returning false lets the list still apply its default child-click handling.
        return false;
    }

    final BrowserHistoryActivity activity;
}
