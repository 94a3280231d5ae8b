/*
 * Routes title bar clicks by the Integer tag on the clicked view. Either menu tag toggles the
 * activity's menu. The history tag opens history and logs a statistics event. The search tag opens
 * search with an empty query.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ChannelTitleBar;

final class RankingTitleBarClickListener implements View.OnClickListener {
	final RankingFragment fragment;

	RankingTitleBarClickListener(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {

		int tagValue = (Integer) view.getTag();

		if (tagValue == ChannelTitleBar.TAG_MENU_ICON || tagValue == ChannelTitleBar.TAG_MENU_TEXT) {
			this.fragment.activity.toggleMenu();
		} else if (tagValue == ChannelTitleBar.TAG_HISTORY) {
			this.fragment.activity.showHistory();
			StatisticsHelper.init();
			StatisticsHelper.onEvent(this.fragment.appContext, 10040);
		} else if (tagValue == ChannelTitleBar.TAG_SEARCH) {
			this.fragment.activity.openSearch("");
		}
	}
}
