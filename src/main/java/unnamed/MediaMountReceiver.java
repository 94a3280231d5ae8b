/*
 * Reacts to storage mount and eject broadcasts by starting a quick scan and recomputing storage
 * size.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaMountReceiver extends BroadcastReceiver {
	final VideoListFragment fragment;

	private MediaMountReceiver(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	MediaMountReceiver(VideoListFragment videoListFragment, byte marker) {
		this(videoListFragment);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ((!"android.intent.action.MEDIA_MOUNTED".equals(intent
				.getAction()))
				&& (!"android.intent.action.MEDIA_EJECT".equals(intent
						.getAction())))
			return;
		// The repository stays null until onCreateView builds it, though the receiver is
		// registered earlier, in onCreate.
		if (this.fragment.repository != null) {
			this.fragment.startScan(0);
			this.fragment.repository.computeStorageSize();
		}
	}
}
