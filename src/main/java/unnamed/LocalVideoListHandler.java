/*
 * Applies results sent by VideoRepository's tasks, and only while the fragment is active. Message
 * 1 carries storage byte counts from StorageSizeTask and becomes the storage label. Message 2,
 * sent after SortVideosTask, replaces the displayed list with the repository's sorted list and
 * resets the scan controls.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LocalVideoListHandler extends Handler {
	final VideoListFragment fragment;

	LocalVideoListHandler(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		String text = "";
		if (this.fragment.isActive())
			switch (msg.what) {

			case 1:
				Bundle data = msg.getData();
				long totalBytes = data.getLong("total_size");
				long availableBytes = data.getLong("aviable_size");
				// A total of zero shows the SD-card prompt instead of the usage text. This happens
				// when no storage directory reported a size.
				if (totalBytes > 0L) {
					String totalSize = FormatUtils.formatSize(totalBytes);
					String aviableSize = FormatUtils.formatSize(availableBytes);
					Object[] args = new Object[] { aviableSize, totalSize };
					text = String.format(this.fragment.appContext
							.getString(StringIds.storage_format), args);
				} else {
					text = this.fragment.appContext
							.getString(StringIds.is_sd_inserted);
				}
				this.fragment.storageSizeView.setText(text);
				break;
			case 2:
				if (this.fragment.isActive()) {
					// The list is cleared and refilled rather than reassigned, because the adapter
					// holds this same list object.
					this.fragment.videos.clear();
					this.fragment.videos.addAll(this.fragment.repository
							.getVideos());
					this.fragment.adapter.notifyDataSetChanged();
					// The no-result tip shows only when the list is empty.
					int visibility = this.fragment.adapter.getCount() == 0 ? View.VISIBLE
							: View.GONE;
					this.fragment.noResultTips.setVisibility(visibility);
					this.fragment.setLoading(false);
					this.fragment.setActionLabel(this.fragment.appContext
							.getString(StringIds.scan));
					this.fragment.setBottomAreaVisible(false);
				}
				break;

			default:
				break;
			}
	}
}
