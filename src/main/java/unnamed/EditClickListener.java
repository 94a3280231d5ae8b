/*
 * Forwards a click on its view to BrowserHistoryActivity.onEditClick for the activity it holds,
 * and does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class EditClickListener
  implements View.OnClickListener
{
  final BrowserHistoryActivity activity;

  public EditClickListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    BrowserHistoryActivity.onEditClick(activity);
  }
}
