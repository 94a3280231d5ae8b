/*
 * Listens for the result of the info dialog and, only when OK is pressed, posts an EmptyRunnable
 * to the fragment activity's UI thread.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class ConfirmDialogCallback implements ConfirmDialogListener {
	final VideoListFragment fragment;

	ConfirmDialogCallback(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onDialogResult(PopupDialog.ReturnType result, boolean cancelable) {
		if (result == PopupDialog.ReturnType.OK)
			this.fragment.getActivity().runOnUiThread(new EmptyRunnable(this));
	}
}
