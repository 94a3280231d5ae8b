/*
 * On the delete dialog's OK, drops the checked rows from the collect fragment's adapter and has
 * its loader delete the selected items. It then clears the selection, updates the bottom bar and
 * shows the empty tips once no rows remain. Any other dialog result does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class CollectDeleteConfirmListener implements ConfirmDialogListener {
    final CollectFragment owner;

    CollectDeleteConfirmListener(CollectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDialogResult(PopupDialog.ReturnType returnType, boolean isVerifyCheckBoxChecked) {
        if (returnType == PopupDialog.ReturnType.OK) {
            this.owner.adapter.removeChecked();
            this.owner.loader.deleteSelected(this.owner.items);
            this.owner.resetSelection();
            this.owner.updateBottomBar(this.owner.editMode);
            if (this.owner.adapter.getCount() == 0) {
                this.owner.emptyTips.setVisibility(View.VISIBLE);
            }
        }
    }
}
