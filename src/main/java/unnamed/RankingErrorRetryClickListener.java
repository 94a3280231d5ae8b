/*
 * Handles the retry and reload buttons of the ranking error view. Either button resumes the
 * loader's pending tasks and hides the error view, and taps on views with any other tag are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class RankingErrorRetryClickListener implements View.OnClickListener {
	final RankingFragment host;

	RankingErrorRetryClickListener(RankingFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		if (i == ErrorView.TAG_RETRY) {
			host.loader.resumePendingTasks();
			host.errorView.hide();
		} else if (i == ErrorView.TAG_RELOAD) {
			host.loader.resumePendingTasks();
			host.errorView.hide();
		}
	}
}
