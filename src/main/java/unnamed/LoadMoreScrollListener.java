/*
 * Asks the fragment to load the next page when the list scrolls near its end.
 */
package unnamed;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ShortVideoFragment fragment;

    LoadMoreScrollListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        int lastVisibleItemCount = firstVisibleItem + visibleItemCount;

        // The check is for exact values only. With 20 rows, loading is asked for when first
        // visible plus visible count is 18 or 20. Repeated calls are harmless because loadMore
        // returns early while a request is in flight.
        if (totalItemCount > 0
            && (lastVisibleItemCount == totalItemCount - 2 || lastVisibleItemCount == totalItemCount)) {
            fragment.loadMore();
        }
    }
}
