/*
 * Forwards a tap on one cell of a short-video row to the adapter's header listener. It passes the
 * adapter, the tapped cell view, the cell's index in the video list and the adapter's title.
 */
package unnamed;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {
    final ShortVideoListAdapter adapter;
    private final ShortVideoViewHolder holder;
    private final int position;

    AdapterItemClickListener(ShortVideoListAdapter adapter, ShortVideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // No listener set means the tap is ignored.
        if (adapter.headerListener != null) {
            adapter.headerListener
                    .onItemClick(adapter, holder.itemView,
                            position, adapter.title);
        }
    }
}
