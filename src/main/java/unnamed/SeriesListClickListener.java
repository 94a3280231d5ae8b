/*
 * Click handler bound to one list position. It reads the adapter's clickListener at click time and
 * forwards the position to onPlay, and does nothing while no listener is set.
 */
package unnamed;

import android.view.View;

final class SeriesListClickListener implements View.OnClickListener
{

    final SeriesListAdapter adapter;
    private final int position;

    SeriesListClickListener(SeriesListAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.clickListener != null) {
    		adapter.clickListener.onPlay(position);
    	}
    }


}
