/*
 * Turns a pull-to-refresh gesture into message -10002, posted 300 ms later, which RecommendHandler
 * runs as refreshData.
 */
package unnamed;

final class PullRefreshListener implements PullRefreshCallback {
	final RecommendFragment fragment;

	PullRefreshListener(RecommendFragment recommendFragment) {
		fragment = recommendFragment;
	}

	@Override
	public final void onRefresh() {
		fragment.uiHandler.sendEmptyMessageDelayed(-10002, 300L);
	}
}
