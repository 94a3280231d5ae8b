/*
 * Click handler bound to one episode index. It reads the adapter's clickListener at click time, so
 * a listener set after binding still receives the index, and a null listener makes the click do
 * nothing.
 */
package unnamed;

import android.view.View;

final class SeriesGridClickListener implements View.OnClickListener
{

    final SeriesGridAdapter adapter;
    private final int position;

    SeriesGridClickListener(SeriesGridAdapter adapter, int itemPosition)
    {
        super();
        this.adapter = adapter;
        position = itemPosition;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.clickListener != null) {
    		adapter.clickListener.onPlay(position);
    	}
    }
}
