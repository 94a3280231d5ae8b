/*
 * Handles a tap on one spec button; the button's selected flag and the activity's selected index
 * collection track the choice. Selecting always marks the item and starts a download unless the
 * download manager already holds a task with the same key. An item whose task exists stays
 * selected, with a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.video.browser.BrowSpecSelectActivity;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.util.Turple;

public final class SpecItemClickListener
  implements View.OnClickListener
{
  final BrowSpecSelectActivity activity;
  private final int index;

  public SpecItemClickListener(BrowSpecSelectActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onClick(View view)
  {
    if (((Button)view).isSelected())
    {
      // The task is built from the second element of the pair at this index only to get its key
      // for the lookup.
      VideoTask videoTask = BrowSpecSelectActivity.createVideoTask((String)((Turple)BrowSpecSelectActivity.getSmallSiteUrl(activity).getSpecList().get(index)).getSecond());
      if (BrowSpecSelectActivity.getDownloadManager(activity).find(videoTask.getKey()) != null)
      {
        ToastUtil.show(activity, activity.getResources().getString(StringIds.brow_spec_select_task_exist));
      }
      else
      {
        ((Button)view).setSelected(false);
        // Boxing makes this a removal by value; on a List, an int argument would remove by
        // position instead.
        BrowSpecSelectActivity.getSelectedIndexes(activity).remove(Integer.valueOf(index));
      }
      BrowSpecSelectActivity.refreshSelection(activity);
    }
    else
    {
      ((Button)view).setSelected(true);
      BrowSpecSelectActivity.getSelectedIndexes(activity).add(Integer.valueOf(index));
      // The index is recorded before the lookup, so it stays selected whether or not a download
      // starts.
      VideoTask videoTask = BrowSpecSelectActivity.createVideoTask((String)((Turple)BrowSpecSelectActivity.getSmallSiteUrl(activity).getSpecList().get(index)).getSecond());
      if (BrowSpecSelectActivity.getDownloadManager(activity).find(videoTask.getKey()) != null)
      {
        ToastUtil.show(activity, activity.getResources().getString(StringIds.brow_spec_select_task_exist));
      }
      else
      {
        Toast.makeText(activity, StringIds.download_tip, Toast.LENGTH_LONG).show();
        BrowSpecSelectActivity.getDownloadManager(activity).start(videoTask);
      }
      BrowSpecSelectActivity.refreshSelection(activity);
    }
  }
}
