/*
 * Handles a tap on a bookmark row in the history screen. When edit mode is off, or editing is not
 * enabled, the row's URL goes back to the caller as the activity result and the screen closes. In
 * edit mode, the tap toggles the row's selection instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class BrowserBookmarkItemClickListener implements AdapterView.OnItemClickListener
{
    public BrowserBookmarkItemClickListener(BrowserHistoryActivity historyActivity)
    {
        super();
        activity = historyActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int i, long l)
    {
        Intent intent;
        if(!BrowserHistoryActivity.isEditMode(activity) || !BrowserHistoryActivity.isEditEnabled(activity))
        {
            String url = BrowserHistoryActivity.getBookmarkAdapter(activity).getUrl(i);
            intent = new Intent();
            intent.putExtra("URL_RESULT", url);
            // The caller reads URL_RESULT from the returned intent.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        } else
        {
            BrowserHistoryActivity.getBookmarkAdapter(activity).toggleItem(view, i);
            // This runs after the toggle, so the activity's edit state reflects the new selection.
            BrowserHistoryActivity.updateEditState(activity);
            return;
        }
    }

    final BrowserHistoryActivity activity;
}
