/*
 * Redraws the P2P chart at the seek bar position once the user releases the bar; the other
 * callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final P2PDownloadView view;

	public DownloadSeekBarListener(P2PDownloadView downloadView) {
		view = downloadView;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The progress value is used directly as the chart index and then a redraw is requested.
		P2PDownloadView.getChartView(view).setIndex(seekBar.getProgress());
		P2PDownloadView.getChartView(view).invalidate();
	}
}
