/*
 * Delivers sample lists from the worker to the P2P download view on the thread that created this
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadUpdateHandler extends Handler {
	final P2PDownloadView view;

	public DownloadUpdateHandler(P2PDownloadView downloadView) {
		// The no-argument Handler constructor binds to the current thread's Looper, so this must
		// be built on a looper thread.
		super();
		view = downloadView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a PeerSampleList; any other type throws ClassCastException.
		P2PDownloadView.updateSamples(view, (PeerSampleList) msg.obj);
	}
}
