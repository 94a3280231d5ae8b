/*
 * Forwards a click on its view to BrowserHistoryActivity.onDeleteClick for the activity it holds,
 * and does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class DeleteClickListener
  implements View.OnClickListener
{
  final BrowserHistoryActivity activity;

  public DeleteClickListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    BrowserHistoryActivity.onDeleteClick(activity);
  }
}
