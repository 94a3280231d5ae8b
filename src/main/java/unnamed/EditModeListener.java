/*
 * Applies the adapter's edit-state callbacks to DownloadedFragment: whether rows exist, the select
 * state, and whether any row is checked. From these it updates editMode, checkState, the tips, the
 * select-all and delete buttons, and the bottom bar.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

final class EditModeListener implements EditStateCallback {
    final DownloadedFragment owner;

    EditModeListener(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onEditModeChanged(boolean hasItems) {
        // The tips show only when the list has no items, which also forces edit mode off.
        int visibility = View.VISIBLE;
        if (!hasItems) {
            this.owner.editMode = false;
        }
        if (hasItems) {
            visibility = View.GONE;
        }
        this.owner.tipsView.setVisibility(visibility);
        // Runs after editMode may have been forced off, so an emptied list also hides the bottom
        // bar.
        this.owner.updateBottomBar(this.owner.editMode);
    }

    @Override
    public final void onSelectStateChanged(int state) {
        this.owner.checkState = state;
        // State 2 shows the reverse text and any other state the select-all text. Storing the
        // state lets the select-all button's next click toggle from the right starting point.
        if (this.owner.checkState != 2) {
            this.owner.selectAllButton.setText(StringIds.select_all);
        } else {
            this.owner.selectAllButton.setText(StringIds.select_reverse);
        }
    }

    @Override
    public final void onDeleteEnabledChanged(boolean hasSelection) {
        // Delete is enabled only in edit mode with a selection, while its text color follows the
        // selection alone.
        this.owner.deleteButton.setEnabled(this.owner.editMode ? hasSelection : false);
        ColorStateList delBtnCsl = this.owner.getResources().getColorStateList(DrawableIds.button_delete_white_text);
        ColorStateList btnCsl = this.owner.getResources().getColorStateList(DrawableIds.button_normal_white_text);
        if (!hasSelection) {
            delBtnCsl = btnCsl;
        }
        this.owner.deleteButton.setTextColor(delBtnCsl);
        this.owner.updateBottomBar(this.owner.editMode);
    }
}
