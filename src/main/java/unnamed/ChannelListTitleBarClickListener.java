/*
 * Routes title bar button taps to the hosting activity by the Integer tag of the tapped view:
 * back, home, or search with an empty query; other tags are ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ChannelTitleBar;

final class ChannelListTitleBarClickListener implements View.OnClickListener {
  final ChannelVideoListFragment fragment;

  ChannelListTitleBarClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onClick(View view) {
    // Each view reporting here must carry an Integer tag, since it is unboxed directly.
    int id = (Integer) view.getTag();
    if (id == ChannelTitleBar.TAG_BACK) {
      this.fragment.activity.goBack();
    } else {
      if (id == ChannelTitleBar.TAG_HOME) {
        this.fragment.activity.goHome();
      } else {
        if (id == ChannelTitleBar.TAG_SEARCH) {
          this.fragment.activity.openSearch("");
        }
      }
    }
  }
}
