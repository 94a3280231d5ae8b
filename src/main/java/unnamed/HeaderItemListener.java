/*
 * Callback for item clicks inside a HeaderAdapter, with a tag string.
 */
package unnamed;

import android.view.View;

public interface HeaderItemListener {
    void onItemClick(HeaderAdapter adapter, View view, int position, String tag);
}
