/*
 * Handles taps on the local video list. The tapped entry is read from the fragment's displayed
 * list, and a file that exists and is readable goes to PlayerLauncher. Any other file shows an
 * information dialog whose result goes to ConfirmDialogCallback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.ui.widget.PopupDialog;

import java.io.File;

final class LocalVideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListFragment fragment;

	LocalVideoItemClickListener(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions outside the displayed list are ignored, so a tap on a stale row after the list
		// shrank does nothing.
		if ((position >= 0) && (position < this.fragment.videos.size())) {
			VideoFileInfo info = (VideoFileInfo) this.fragment.videos.get(position);
			File file = new File(info.getPath());
			if ((file.exists()) && (file.canRead()))
				PlayerLauncher.launch(this.fragment.getActivity(), null, info);
			else {
				PopupDialog dialog = new PopupDialog(this.fragment.hostActivity,new ConfirmDialogCallback(this.fragment));
				dialog.setTitle(dialog.getText(StringIds.dialog_title_info))
						.setMessage(dialog.getText(StringIds.dialog_message_local_cannot_play))
						.setPositiveText(dialog.getText(StringIds.ok)).show();
			}
		}
	}
}
