/*
 * Runs on a worker looper and polls the P2P download view once a second, posting a sample list to
 * its UI handler as message 0 each time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadLoopHandler extends Handler {
	final P2PDownloadView view;

	public DownloadLoopHandler(P2PDownloadView downloadView,
			Looper looper) {
		super(looper);
		view = downloadView;
	}

	/**
	 * Each pass builds a new, cleared PeerSampleList, so the list sent to the UI holds no samples.
	 */
	@Override
	public final void handleMessage(Message msg) {
		PeerSampleList list = new PeerSampleList();
		P2PDownloadView.getTask(view).getP2PInfo();
		list.items.clear();
		P2PDownloadView.getUiHandler(view).sendMessage(
				P2PDownloadView.getUiHandler(view).obtainMessage(0, list));
		// Once the view asks to quit, the worker looper is stopped and the view is told; otherwise
		// the next poll is queued 1000 ms later.
		if (P2PDownloadView.isQuitRequested(view)) {
			getLooper().quit();
			P2PDownloadView.onWorkerQuit(view);
		} else {
			sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
