/*
 * Click listener that starts polling on the P2P download view it was built with; the clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class P2PStartClickListener implements android.view.View.OnClickListener {
	final P2PDownloadView view;

	public P2PStartClickListener(P2PDownloadView downloadView) {
		view = downloadView;
	}

	@Override
	public final void onClick(View view) {
		P2PDownloadView.startPolling(this.view);
	}
}
