/*
 * Click listener that finishes the given LocalActivity, closing that screen.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.video.ui.LocalActivity;

public final class LocalActivityCloseListener implements OnClickListener
{
    final LocalActivity activity;
  
  public LocalActivityCloseListener(LocalActivity activity)
  {
	this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
