/*
 * Closes the history activity when the view it is attached to is clicked, by calling finish on the
 * activity it holds.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class BackClickListener
  implements View.OnClickListener
{
  final BrowserHistoryActivity activity;

  public BackClickListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
