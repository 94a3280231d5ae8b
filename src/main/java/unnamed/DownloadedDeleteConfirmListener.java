/*
 * On OK, removes the checked rows from the adapter and starts a DeleteCheckedTask on the loader's
 * list. It then resets the selection and bottom bar, and shows the tips once no rows remain.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class DownloadedDeleteConfirmListener implements ConfirmDialogListener {
    final DownloadedFragment owner;

    DownloadedDeleteConfirmListener(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onDialogResult(PopupDialog.ReturnType returnType, boolean isVerifyCheckBoxChecked) {
        if (returnType == PopupDialog.ReturnType.OK) {
            // Runs before resetSelection. clearSelection touches only the remaining rows, so the
            // removed items keep their checks and the DeleteCheckedTask still finds them.
            this.owner.adapter.removeChecked();
            new DeleteCheckedTask(this.owner.taskLoader).start();
            this.owner.resetSelection();
            this.owner.updateBottomBar(this.owner.editMode);
            if (this.owner.adapter.getCount() == 0) {
                this.owner.tipsView.setVisibility(View.VISIBLE);
            }
        }
    }
}
