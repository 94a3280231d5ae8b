/*
 * Answers a pull-to-refresh gesture by posting message -10001 to the fragment's handler, which
 * runs onInit after 300 ms.
 */
package unnamed;

final class ChannelRefreshListener implements PullRefreshCallback {
  final ChannelVideoListFragment fragment;

  ChannelRefreshListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onRefresh() {
    this.fragment.handler
        .sendEmptyMessageDelayed(
            -10001, 300L);
  }
}
