/*
 * Reacts to the download adapter's edit-state callbacks by updating the owning DownloadFragment's
 * fields and views. It turns edit mode off when the list empties, tracks the select-all state and
 * its button label, and styles the delete button, then redraws the bottom bar through
 * updateEditArea.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

final class DownloadEditListener implements EditStateCallback
{
    final DownloadFragment fragment;

    DownloadEditListener(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final void onEditModeChanged(boolean hasItems)
    {
        // With no rows left, edit mode is forced off before updateEditArea runs, so the bottom bar
        // hides.
        if (!hasItems)
        {
            fragment.editMode = false;
        }
        fragment.emptyTips.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        fragment.updateEditArea(fragment.editMode);
    }

    @Override
    public final void onSelectStateChanged(int selectState)
    {
        fragment.selectState = selectState;
        // Only state 2 switches the label to select_reverse; every other value shows select_all.
        if (fragment.selectState != 2)
        {
            fragment.selectAllButton.setText(StringIds.select_all);
        }
        else
        {
            fragment.selectAllButton.setText(StringIds.select_reverse);
        }
    }

    @Override
    public final void onDeleteEnabledChanged(boolean deleteButtonEnabled)
    {
        // The button is enabled only in edit mode, but its text colour follows the flag alone.
        fragment.deleteButton.setEnabled(fragment.editMode && deleteButtonEnabled);
        ColorStateList deleteTextColor = fragment.getResources().getColorStateList(
                DrawableIds.button_delete_white_text);
        ColorStateList normalTextColor = fragment.getResources().getColorStateList(
                DrawableIds.button_normal_white_text);
        fragment.deleteButton.setTextColor(deleteButtonEnabled ? deleteTextColor : normalTextColor);
        fragment.updateEditArea(fragment.editMode);
    }
}
