package unnamed;

import android.widget.TextView;

final class ViewHolder3 {
	final VideoListAdapter2 adapter;

	/**
	 * Private so instances are created through the package constructor below.
	 */
	private ViewHolder3(VideoListAdapter2 videoListAdapter2) {
		this.adapter = videoListAdapter2;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	ViewHolder3(VideoListAdapter2 videoListAdapter2, byte marker) {
		this(videoListAdapter2);
	}

	TextView titleView;
	TextView formatView;
	TextView sizeView;
}
