/*
 * On an OK result from the dialog, calls clearAll on the activity's history adapter and then
 * reports the deletion to the activity; any other result leaves everything unchanged.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryActivity;
import com.baidu.video.ui.widget.PopupDialog;

public final class ClearConfirmListener
  implements ConfirmDialogListener
{
  final BrowserHistoryActivity activity;

  public ClearConfirmListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDialogResult(PopupDialog.ReturnType returnType, boolean checked)
  {
    if (returnType == PopupDialog.ReturnType.OK)
    {
      BrowserHistoryActivity.getHistoryAdapter(activity).clearAll();
      BrowserHistoryActivity.onItemsDeleted(activity);
    }
  }
}
