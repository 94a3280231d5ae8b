/*
 * Carries out a start the user confirmed in StartFilterCallback's mobile-network dialog.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.ui.widget.PopupDialog;

final class StartConfirmListener implements ConfirmDialogListener
{
    final StartFilterCallback parent;
    private final VideoTask task;

    StartConfirmListener(StartFilterCallback callback, VideoTask videoTask)
    {
        this.parent = callback;
        task = videoTask;
    }

    @Override
    public final void onDialogResult(PopupDialog.ReturnType ret, boolean checked)
    {
        // Only OK starts anything; the checked flag is ignored.
        boolean result = false;
        if (ret == PopupDialog.ReturnType.OK)
        {
            result = true;
        }

        if (result)
        {
            // A null task starts every visible task and a set one starts just that task, the same
            // rule StartFilterCallback uses.
            if (task == null)
            {
                parent.fragment.downloadManager.startAllVisible();
            }
            else
            {
                parent.fragment.downloadManager.start(task);
            }
        }
    }
}
