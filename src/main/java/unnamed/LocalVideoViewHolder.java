/*
 * Caches a local-video row's title, format and size views; the byte-taking constructor only
 * forwards to the private one.
 */
package unnamed;

import android.widget.TextView;

final class LocalVideoViewHolder {
	final LocalVideoListAdapter adapter;

	private LocalVideoViewHolder(LocalVideoListAdapter adapter) {
		this.adapter = adapter;
	}

	LocalVideoViewHolder(LocalVideoListAdapter adapter, byte marker) {
		this(adapter);
	}

	TextView titleView;
	TextView formatView;
	TextView sizeView;
}
