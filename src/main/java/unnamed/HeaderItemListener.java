package unnamed;

import android.view.View;

/**
 * Receives header clicks with the adapter, view, position and tag.
 */
public interface HeaderItemListener {
    void onHeaderClick(HeaderAdapter adapter, View view, int position, String tag);
}
