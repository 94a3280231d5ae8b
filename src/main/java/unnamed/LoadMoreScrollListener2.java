package unnamed;

import android.widget.AbsListView;

final class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {
	final RankingFragment host;

	LoadMoreScrollListener2(RankingFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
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
