/*
 * Per-slot holder that keeps one episode button of a grid row together with its adapter.
 */
package unnamed;

import android.widget.Button;

final class SeriesGridHolder
{

    final SeriesGridAdapter adapter;
    Button button;

    SeriesGridHolder(SeriesGridAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
