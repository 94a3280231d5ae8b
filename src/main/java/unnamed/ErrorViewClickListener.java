/*
 * Handles taps on the error view and the load-more footer, told apart by their Integer tag. A
 * retry tag restarts the list from the query's current state. A reload tag fetches the next page
 * again. Both paths hide the error view.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class ErrorViewClickListener implements View.OnClickListener {
  final ChannelVideoListFragment fragment;

  ErrorViewClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onClick(View view) {
    int type = (Integer) view.getTag();
    if (type == ErrorView.TAG_RETRY) {
      // 重新加载列表
      this.fragment.videoLoader.refreshVideos(this.fragment.videoQuery);
      this.fragment.videoLoader.loadCachedVideos(this.fragment.videoQuery);
      this.fragment.errorView.hide();
    } else if (type == ErrorView.TAG_RELOAD) {
      // 重试加载更多
      if ((!this.fragment.videoLoader.isLoading())
          && (this.fragment.videoQuery
          .hasMore())) {
        this.fragment.loadMoreView
            .showLoading();
        if ((this.fragment.videoQuery
            .getFilters() == null)) {
          this.fragment.videoLoader
              .loadCachedVideos(this.fragment.videoQuery);
        }
        this.fragment.videoLoader
            .loadMoreVideos(this.fragment.videoQuery);
      }
      this.fragment.errorView.hide();
    }
  }
}
