package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class DownloadedBackKeyListener implements View.OnKeyListener {
    final DownloadedFragment owner;

    DownloadedBackKeyListener(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key is consumed only in edit mode, so outside it back works as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.owner.editMode) {
            return false;
        }
        // On key up editMode is already false, so the up event passes through.
        this.owner.toggleEditMode();
        return true;
    }
}
