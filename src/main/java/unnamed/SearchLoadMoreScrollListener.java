/*
 * Asks the fragment for the next page when the result list is scrolled near or to its end.
 */
package unnamed;

import android.widget.AbsListView;

final class SearchLoadMoreScrollListener implements AbsListView.OnScrollListener {
  final SearchFragment fragment;
  
  SearchLoadMoreScrollListener(SearchFragment theFragment) {
    fragment = theFragment;
  }
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    int lastVisibleItem = firstVisibleItem + visibleItemCount;
    if (totalItemCount > 0) {
      // Example: with 22 rows, the first visible at 12 and 8 visible, the sum is 20, which equals
      // 22 - 2, so a page is requested. loadMore ignores the repeats while one request is running.
      if (lastVisibleItem == totalItemCount - 2
          || lastVisibleItem == totalItemCount) {
        SearchFragment.loadMore(fragment);
      }
    }
  }
}
