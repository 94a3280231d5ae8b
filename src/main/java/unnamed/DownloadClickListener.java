package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadClickListener implements android.view.View.OnClickListener {
	final P2PDownloadView view;

	public DownloadClickListener(P2PDownloadView p2pdownloadview) {
		view = p2pdownloadview;
	}

	@Override
	public final void onClick(View view) {
		P2PDownloadView.handleClick(this.view);
	}
}
