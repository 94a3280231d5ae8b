/*
 * Handles clicks on the local page's title bar. Back defers to the page's rightClickListener. Edit
 * or done becomes a type-0 TabEvent carrying the title bar's current text, sent to the current
 * tab, plus a statistics event chosen by that text.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.video.ui.widget.PersonalTitleBar;

final class LocalTitleBarClickListener
  implements OnClickListener
{
    final LocalFragment owner;
  
  LocalTitleBarClickListener(LocalFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
	  TabEvent event;
	    final int tag = ((Integer)view.getTag()).intValue();
    if (tag == PersonalTitleBar.TAG_BACK)
    {
      if (owner.rightClickListener != null)
      {
        owner.rightClickListener.onClick(view);
      }
    }
    else if ((tag != PersonalTitleBar.TAG_TITLE) && ((tag == PersonalTitleBar.TAG_EDIT) || (tag == PersonalTitleBar.TAG_DONE)))
    {
      event = new TabEvent(0);
      event.putString("text", owner.titleBar.getEditText());
      // currentTab is dereferenced here, so a tab must have been chosen by selectTab first; the
      // event is delivered only while that tab is attached.
      if (owner.currentTab.isAdded()) {
        owner.currentTab.handleEvent(event);
      }
      // The logged event depends on whether the text equals the scan or the edit string; any other
      // text logs nothing.
      if (owner.titleBar.getEditText().equals(owner.context.getString(StringIds.scan)))
      {
        StatisticsHelper.getInstance();
        StatisticsHelper.onEvent(owner.context, "本地视频_扫描按钮点击");
      }
      else if (owner.titleBar.getEditText().equals(owner.context.getString(StringIds.edit)))
      {
        StatisticsHelper.getInstance();
        StatisticsHelper.onEvent(owner.context, "离线列表_编辑按钮点击");
      }
    }
  }
}
