package unnamed;

import android.view.View;

/**
 * Taps on a part of a list row (the row's control area), with the row's position.
 */
public interface ItemActionCallback {
    void onItemAction(View view, int position);
}
