package unnamed;

import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.TextView;

final class EditModeListener implements EditStateCallback {
    final DownloadedFragment owner;

    EditModeListener(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onEditModeChanged(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE. The tips show only when visible is false, which
        // also forces edit mode off.
        short s = (short) 0;
        if (!visible) {
            this.owner.editMode = false;
        }
        LinearLayout linearLayout = this.owner.tipsView;
        if (visible) {
            s = (short) 8;
        }
        linearLayout.setVisibility(s);
        this.owner.updateBottomBar(this.owner.editMode);
    }

    @Override
    public final void onSelectStateChanged(int state) {
        this.owner.checkState = state;
        if (this.owner.checkState != 2) {
            this.owner.selectAllButton.setText(StringIds.select_all);
        } else {
            this.owner.selectAllButton.setText(StringIds.select_reverse);
        }
    }

    @Override
    public final void onDeleteEnabledChanged(boolean isLocalSelectAll) {
        // Delete is enabled only in edit mode and only when the flag is true. Its text color
        // follows the same flag.
        this.owner.deleteButton.setEnabled(this.owner.editMode ? isLocalSelectAll : false);
        ColorStateList delBtnCsl = this.owner.getResources().getColorStateList(DrawableIds.button_delete_white_text);
        ColorStateList btnCsl = this.owner.getResources().getColorStateList(DrawableIds.button_normal_white_text);
        TextView textView = this.owner.deleteButton;
        if (!isLocalSelectAll) {
            delBtnCsl = btnCsl;
        }
        textView.setTextColor(delBtnCsl);
        this.owner.updateBottomBar(this.owner.editMode);
    }
}
