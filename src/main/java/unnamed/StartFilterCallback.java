/*
 * Receives the network monitor's verdict for a pending start of one task, or of all visible tasks
 * when task is null. A true verdict starts at once and no network shows a toast. A failed prompt
 * opens a confirm dialog, whose StartConfirmListener performs the same start.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.ui.widget.PopupDialog;

final class StartFilterCallback implements FilterCallback
{
    final DownloadFragment fragment;
    private final VideoTask task;

    StartFilterCallback(DownloadFragment downloadFragment, VideoTask videoTask)
    {
        this.fragment = downloadFragment;
        // Passed on unchanged to StartConfirmListener, so a null task keeps meaning all visible
        // tasks.
        task = videoTask;
    }

    @Override
    public final void onDetectResult(DetectPromptReturn ret)
    {
        // Verdicts other than eTrue and eNoNetAvailable do nothing.
        if (DetectPromptReturn.eTrue == ret)
        {
            if (task == null)
            {
                fragment.downloadManager.startAllVisible();
            }
            else
            {
                fragment.downloadManager.start(task);
            }
        }
        else if (DetectPromptReturn.eNoNetAvailable == ret)
        {
            Toast.makeText(fragment.appContext, StringIds.network_not_available,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onPromptFailed()
    {
        // On a mobile network with no prompt shown by the monitor, the start waits for the user to
        // confirm in this dialog.
        final PopupDialog dialog = new PopupDialog(fragment.getHostActivity(),
                new StartConfirmListener(this, task));
        dialog.setTitle(dialog.getString(StringIds.exit_dialog_title))
                .setMessage(dialog.getString(StringIds.dialog_3g_message))
                .setPositiveText(dialog.getString(StringIds.ok))
                .setNegativeText(dialog.getString(StringIds.cancel)).show();
    }
}
