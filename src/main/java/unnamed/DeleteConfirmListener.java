/*
 * On an OK result from the dialog, deletes the selected bookmarks through the activity's bookmark
 * adapter and then reports to the activity; any other result leaves everything unchanged.
 */
package unnamed;

import com.baidu.video.browser.BrowserHistoryActivity;
import com.baidu.video.ui.widget.PopupDialog;

public final class DeleteConfirmListener
  implements ConfirmDialogListener
{
  final BrowserHistoryActivity activity;

  public DeleteConfirmListener(BrowserHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDialogResult(PopupDialog.ReturnType returnType, boolean checked)
  {
    if (returnType == PopupDialog.ReturnType.OK)
    {
      BrowserHistoryActivity.getBookmarkAdapter(activity).deleteSelected();
      BrowserHistoryActivity.onItemsDeleted(activity);
    }
  }
}
