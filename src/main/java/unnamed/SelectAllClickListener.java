/*
 * Forwards a click on its view to BrowserHistoryActivity.onSelectAllClick for the activity it
 * holds, and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class SelectAllClickListener
  implements View.OnClickListener
{
  final BrowserHistoryActivity activity;

  public SelectAllClickListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    BrowserHistoryActivity.onSelectAllClick(activity);
  }
}
