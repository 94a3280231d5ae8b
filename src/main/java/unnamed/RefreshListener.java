/*
 * Answers a pull-to-refresh by posting the fragment's start-load message, -10001, with a 300 ms
 * delay.
 */
package unnamed;

final class RefreshListener implements PullRefreshCallback {
    final ShortVideoFragment fragment;

    RefreshListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.handler.sendEmptyMessageDelayed(
            -10001, 300L);

    }
}
