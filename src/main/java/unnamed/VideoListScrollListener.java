/*
 * Drives paging and filter closing from list scrolling. A touch scroll closes the filter panel and
 * calls the footer's allowRetry. Reaching the end of the list requests the next page unless the
 * footer shows a failure, a load is running, or the query has no more pages.
 */
package unnamed;

import android.widget.AbsListView;

final class VideoListScrollListener implements AbsListView.OnScrollListener {
  final ChannelVideoListFragment fragment;

  VideoListScrollListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (scrollState) {
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚动静止
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING://快速滚动
        break;
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触屏滚动
        // Only finger-driven scrolls close the panel; flings and going idle leave it as it is.
        this.fragment.setFilterVisible(false, true);
        this.fragment.loadMoreView.allowRetry();
        break;
    }
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
    // a failed page waits for the user's next scroll or tap, not for the footer's relayout
    if (this.fragment.loadMoreView.hasFailed()) {
      return;
    }
    // lastVisibleItem is one past the last visible index, counting header and footer. For example,
    // with 1 header, 10 rows and 1 footer (total 12), loading fires when the visible range ends at
    // 10 or at 12.
    int lastVisibleItem = firstVisibleItem + visibleItemCount;
    // The total must exceed the header and footer count, so an empty list never triggers paging.
    if ((totalItemCount > this.fragment.listView.getHeaderViewsCount()
        + this.fragment.listView
        .getFooterViewsCount())
        && ((lastVisibleItem == totalItemCount - 2) || (lastVisibleItem == totalItemCount))) {
      if ((!this.fragment.videoLoader
          .isLoading())
          && (this.fragment.videoQuery
          .hasMore())) {
        this.fragment.loadMoreView
            .showLoading();
        // Cached videos are requested along with the page only while the query has no filter list.
        if ((this.fragment.videoQuery
            .getFilters() == null)) {
          this.fragment.videoLoader
              .loadCachedVideos(this.fragment.videoQuery);
        }
        this.fragment.videoLoader
            .loadMoreVideos(this.fragment.videoQuery);
      }
    }
  }
}
