/*
 * Opens the banner entry the user tapped and then records a statistics event for it. The action
 * depends on the entry's banner type: it can open a URL in the activity, send a view intent,
 * launch the player, or switch channel. The tapped position indexes the fragment's bannerVideos
 * list. loadBannerVideos fills that list in the same order as the banner models it shows, so
 * positions line up.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.model.VideoInfo;

final class ChannelBannerClickListener implements AdapterView.OnItemClickListener {
  final ChannelVideoListFragment fragment;

  ChannelBannerClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view,
                                int position, long id) {
    // The position maps straight into bannerVideos because that list and the banner's models are
    // built together from the same matching entries.
    VideoInfo video = (VideoInfo) this.fragment.bannerVideos.get(position);
    switch (video.getBannerType()) {
      case 0:
        this.fragment.activity.openUrl(video.getTitle(), video.getUrl());
        break;
      case 1: {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getPlayUrl()));
        this.fragment.startActivity(intent);
        break;
      }
      case 2: {
        PlayParams params =
            new PlayParams("short_video_",
                video.getTitle(), video.getPlayUrl(),
                video.getImageUrl());
        // started from the activity: the page's context is the base context
        PlayerLauncher.launch(this.fragment.getHostActivity(), params.config, params);
        break;
      }
      case 3: {
        NavigationItem navItem =
            this.fragment.storage.findNavigationItem(video.getNavId());
        if (navItem != null) {
          this.fragment.activity.switchChannel(navItem.getName(), navItem.getUrl(), true);
          this.fragment.activity.selectChannel(8192,
              navItem.getTag());
          break;
        }
        // 未找到对应的导航项，不做统计
        return;
      }
      // Unknown banner types do nothing here but still reach the statistics event below.
      default:
        break;
    }
    StatisticsHelper.init();
    StatisticsHelper.onEvent(this.fragment.context,
        10045,
        this.fragment.channelKey, video.getTitle());
  }
}
