package unnamed;

import android.widget.AbsListView;

final class RankingLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final RankingFragment host;

	RankingLoadMoreScrollListener(RankingFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// the user scrolls again: a failed page may be loaded once more
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			for (Object footer : host.footers.values()) {
				((LoadMoreView) footer).allowRetry();
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index just past the last visible row; for example 8 first plus 5 visible gives 13, which
		// matches a total of 15 or 13.
		int lastItem = firstVisibleItem + visibleItemCount;
		// load the next page when the list is scrolled near its end
		if ((lastItem == totalItemCount - 2) || (lastItem == totalItemCount))
			host.loadMore();
	}
}
