/*
 * Carries out a delete the user confirmed in DownloadFragment's dialog.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class DownloadingDeleteConfirmListener implements ConfirmDialogListener
{
    final DownloadFragment fragment;

    DownloadingDeleteConfirmListener(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final void onDialogResult(PopupDialog.ReturnType ret, boolean checked)
    {
        if (ret == PopupDialog.ReturnType.OK)
        {
            // Checked rows leave the adapter first, then DeleteDownloadingTask starts with the
            // loader, and the selection and bottom bar are reset to match the shorter list.
            fragment.downloadAdapter.removeChecked();
            new DeleteDownloadingTask(fragment.taskLoader).start();
            fragment.resetSelection();
            fragment.updateEditArea(fragment.editMode);
            // Removing the last row shows the empty tips.
            if (fragment.downloadAdapter.getCount() == 0)
            {
                fragment.emptyTips.setVisibility(View.VISIBLE);
            }
        }
    }
}
