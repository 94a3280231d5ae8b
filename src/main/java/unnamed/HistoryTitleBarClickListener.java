/*
 * Routes title-bar clicks by the clicked view's tag: back or title leaves the page, edit enters
 * edit mode and logs a statistics event, and done leaves edit mode.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.video.ui.widget.PersonalTitleBar;

final class HistoryTitleBarClickListener
  implements OnClickListener
{
    final HistoryFragment owner;
  
  HistoryTitleBarClickListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
	// Every clickable title-bar view must carry an Integer tag, or this cast fails.
	final int tag =  ((Integer)view.getTag()).intValue();
    if ((tag == PersonalTitleBar.TAG_BACK) || (tag == PersonalTitleBar.TAG_TITLE)) {
      owner.activity.goBack();
    }
    else if (tag == PersonalTitleBar.TAG_EDIT)
    {
      owner.titleBar.showDoneButton(true);
      owner.bottomBar.setVisibility(View.VISIBLE);
      owner.bottomShadow.setVisibility(View.VISIBLE);
      // toggleEditMode flips the flag, so edit assumes the page is currently out of edit mode and
      // done assumes it is in it.
      owner.toggleEditMode();
      StatisticsHelper.getInstance();
      StatisticsHelper.onEvent(owner.context, 10042);
    }
    else if (tag == PersonalTitleBar.TAG_DONE)
    {
      owner.titleBar.showEditButton(true);
      owner.bottomBar.setVisibility(View.GONE);
      owner.bottomShadow.setVisibility(View.GONE);
      owner.toggleEditMode();
    }
  }
}
