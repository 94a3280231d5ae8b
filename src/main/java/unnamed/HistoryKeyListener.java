/*
 * Intercepts the back key only while the history page is in edit mode. It restores the edit
 * button, hides the bottom bar and toggles edit mode off, consuming the key only in that case.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

final class HistoryKeyListener
  implements OnKeyListener
{
    final HistoryFragment owner;
  
  HistoryKeyListener(HistoryFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // back key leaves edit mode
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (owner.editMode))
    {
    	owner.titleBar.showEditButton(true);
    	owner.bottomBar.setVisibility(View.GONE);
    	owner.bottomShadow.setVisibility(View.GONE);
    	owner.toggleEditMode();
      return true;
    }
    return false;
  }
}
