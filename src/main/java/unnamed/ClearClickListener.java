/*
 * Forwards a click on its view to BrowserHistoryActivity.onClearClick for the activity it holds,
 * and does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class ClearClickListener
  implements View.OnClickListener
{
  final BrowserHistoryActivity activity;

  public ClearClickListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    BrowserHistoryActivity.onClearClick(activity);
  }
}
