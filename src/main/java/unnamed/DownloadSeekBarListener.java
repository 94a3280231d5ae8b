package unnamed;

import android.widget.SeekBar;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final P2PDownloadView view;

	public DownloadSeekBarListener(P2PDownloadView p2pdownloadview) {
		view = p2pdownloadview;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		P2PDownloadView.getChartView(view).setIndex(seekbar.getProgress());
		P2PDownloadView.getChartView(view).invalidate();
	}
}
