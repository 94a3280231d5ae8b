/*
 * Click listener that stops polling on the P2P download view it was built with; the clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class P2PStopClickListener implements android.view.View.OnClickListener {
	final P2PDownloadView view;

	public P2PStopClickListener(P2PDownloadView downloadView) {
		view = downloadView;
	}

	@Override
	public final void onClick(View view) {
		P2PDownloadView.stopPolling(this.view);
	}
}
