/*
 * Retries the recommend load from the error view. Both the retry and the reload button restart the
 * fragment's request through the loader, which replaces any request still running, and then hide
 * the error view.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class RecommendErrorRetryClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	RecommendErrorRetryClickListener(RecommendFragment recommendFragment) {
		fragment = recommendFragment;
	}

	@Override
	public final void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		if (i == ErrorView.TAG_RETRY) {
			fragment.videoLoader.startRequest(fragment.request);
			fragment.errorView.hide();
		} else if (i == ErrorView.TAG_RELOAD) {
			fragment.videoLoader.startRequest(fragment.request);
			fragment.errorView.hide();
		}
	}
}
