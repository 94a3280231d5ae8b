/*
 * Routes messages posted to the fragment's handler to its callbacks and ignores all of them once
 * the fragment is no longer added. Code -10000 announces the page to its listener, -10001 starts a
 * load cycle, and -1 closes the filter panel. Codes 0 to 6 report filter, refresh, load-more and
 * banner results; failure codes 2 and 4 carry the exception type in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

final class VideoListHandler extends Handler {
  final ChannelVideoListFragment fragment;

  VideoListHandler(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void handleMessage(Message message) {
    // Delayed messages can arrive after the fragment is detached, and then its views are left
    // alone.
    if (!this.fragment.isAdded()) {
      return;
    }
    switch (message.what) {
      default:
        return;
      case -10000:
        if (this.fragment.fragmentListener != null) {
          this.fragment.fragmentListener.onFragmentShown(this.fragment);
        }
        return;
      case -10001:
        this.fragment.onInit();
        return;
      case 0:
        this.fragment.onFilterListLoaded();
        return;
      case -1:
        // Drops any other queued close message so the panel closes once.
        removeMessages(-1);
        this.fragment.setFilterVisible(false, true);
        return;
      case 1:
        this.fragment.onRefreshCompleted(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        return;
      case 2:
        this.fragment.onRefreshCompleted(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
        return;
      case 3:
        this.fragment.onLoadMoreCompleted(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        return;
      case 4:
        this.fragment.onLoadMoreCompleted(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
        return;
      case 5:
        this.fragment.onLoadBannerCompleted(true);
        return;
      case 6:
        this.fragment.onLoadBannerCompleted(false);
        return;
    }
  }
}
