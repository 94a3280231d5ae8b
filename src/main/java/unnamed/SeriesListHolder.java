/*
 * Holder that keeps the button of one list row together with its adapter; it is stored as the
 * button's tag.
 */
package unnamed;

import android.widget.Button;

final class SeriesListHolder
{

    final SeriesListAdapter adapter;
    Button button;

    SeriesListHolder(SeriesListAdapter seriesListAdapter)
    {
        super();
        adapter = seriesListAdapter;
    }
}
