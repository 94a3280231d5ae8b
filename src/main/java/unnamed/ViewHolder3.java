package unnamed;

import android.widget.TextView;

final class ViewHolder3 {
	final LocalVideoListAdapter adapter;

	/**
	 * Private so instances are created through the package constructor below.
	 */
	private ViewHolder3(LocalVideoListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	ViewHolder3(LocalVideoListAdapter adapter, byte marker) {
		this(adapter);
	}

	TextView titleView;
	TextView formatView;
	TextView sizeView;
}
