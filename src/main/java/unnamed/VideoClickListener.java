/*
 * Click listener for one grid cell: it forwards the click to the adapter's headerListener, if one
 * is set, with the cell view, the cell's index in the video list and the adapter title.
 */
package unnamed;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {

	private final VideoViewHolder holder;
	private final int position;
	final VideoListAdapter adapter;

	VideoClickListener(VideoListAdapter adapter, VideoViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.headerListener != null) {
			adapter.headerListener.onItemClick(adapter, holder.itemView, position, adapter.title);
		}
	}
}
