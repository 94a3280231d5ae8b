package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadSecondClickListener implements android.view.View.OnClickListener {
	final P2PDownloadView view;

	public DownloadSecondClickListener(P2PDownloadView p2pdownloadview) {
		view = p2pdownloadview;
	}

	@Override
	public final void onClick(View view) {
		P2PDownloadView.handleSecondClick(this.view);
	}
}
