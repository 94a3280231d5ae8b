/*
 * Maps the title bar buttons, by their Integer tags, to actions on the host activity. Both menu
 * tags toggle the side menu, the history tag opens the user center, and the search tag opens
 * search with an empty query.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ChannelTitleBar;

final class RecommendTitleBarClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	RecommendTitleBarClickListener(RecommendFragment recommendFragment) {
		fragment = recommendFragment;
	}

	@Override
	public final void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		if ((i == ChannelTitleBar.TAG_MENU_ICON) || (i == ChannelTitleBar.TAG_MENU_TEXT)) {
			fragment.activity.toggleMenu();
		}
		else if (i == ChannelTitleBar.TAG_HISTORY) {
			fragment.activity.showUserCenter();
		}
		else if (i == ChannelTitleBar.TAG_SEARCH) {
			fragment.activity.openSearch("");
		}
	}
}
