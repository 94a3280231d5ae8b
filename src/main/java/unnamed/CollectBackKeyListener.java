/*
 * Lets the back key end edit mode on the collection page: it restores the edit button, hides the
 * bottom bar and its shadow, and flips the mode back.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class CollectBackKeyListener implements View.OnKeyListener {
    final CollectFragment fragment;

    CollectBackKeyListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // the back key leaves edit mode instead of the page
        if (keyCode == KeyEvent.KEYCODE_BACK && this.fragment.editMode) {
            this.fragment.titleBar.showEditButton(true);
            this.fragment.bottomBar.setVisibility(View.GONE);
            this.fragment.bottomShadow.setVisibility(View.GONE);
            this.fragment.toggleEditMode();
            return true;
        } else {
            // Outside edit mode, and for any other key, the event is left unhandled so normal back
            // handling runs.
            return false;
        }
    }
}
