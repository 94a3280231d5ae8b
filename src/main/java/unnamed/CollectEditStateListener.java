/*
 * Receives the adapter's edit-state callbacks and mirrors them onto the fragment's edit flag,
 * empty tips, select-all label and delete button.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

final class CollectEditStateListener implements EditStateCallback {
    final CollectFragment fragment;

    CollectEditStateListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditModeChanged(boolean hasItems) {
        // A list with no rows cannot stay in edit mode, so the flag is cleared before the bottom
        // bar is updated.
        if (!hasItems) {
            this.fragment.editMode = false;
        }

        // The empty tips show only when the list is empty.
        this.fragment.emptyTips.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        this.fragment.updateBottomBar(this.fragment.editMode);
    }

    @Override
    public final void onSelectStateChanged(int state) {
        this.fragment.selectState = state;
        // Only state 2, where every row is selected, switches the button to the reverse-selection
        // label.
        if (this.fragment.selectState != 2) {
            this.fragment.selectAllButton.setText(StringIds.select_all);
        } else {
            this.fragment.selectAllButton.setText(StringIds.select_reverse);
        }

    }

    @Override
    public final void onDeleteEnabledChanged(boolean hasSelection) {
        // Delete is enabled only while editing with at least one row selected; the text colour
        // follows the selection alone.
        this.fragment.deleteButton.setEnabled(this.fragment.editMode && hasSelection);
        ColorStateList deleteTextColor = this.fragment.activity.getResources().getColorStateList(DrawableIds.button_delete_white_text);
        ColorStateList normalTextColor = this.fragment.activity.getResources().getColorStateList(DrawableIds.button_normal_white_text);
        this.fragment.deleteButton.setTextColor(hasSelection ? deleteTextColor : normalTextColor);
        this.fragment.updateBottomBar(this.fragment.editMode);
    }
}
