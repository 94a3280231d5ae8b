/*
 * Acts on a tap on a banner slide, with the action set by the video's link type. Type 0 opens the
 * detail page, 1 hands the URL to an ACTION_VIEW intent, 2 plays it as a short video and 3
 * switches to a navigation channel. The position indexes videoInfos directly, which works because
 * updateBanner builds exactly one banner model per entry of that list, in the same order.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.model.VideoInfo;

final class RecommendBannerClickListener implements AdapterView.OnItemClickListener
{
  final RecommendFragment fragment;

  RecommendBannerClickListener(RecommendFragment recommendFragment)
  {
    this.fragment = recommendFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {

    VideoInfo videoInfo = (VideoInfo)this.fragment.videoInfos.get(position);
    switch (videoInfo.getLinkType())
    {
    case 0:
      this.fragment.activity.showVideoDetail(videoInfo.getVideoId(), videoInfo.getType());
      break;
    case 1:
      {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoInfo.getUrl()));
        this.fragment.startActivity(intent);
        break;
      }
    case 2:
      {
        PlayParams playParams = new PlayParams("short_video_", videoInfo.getTitle(), videoInfo.getUrl(), videoInfo.getImageUrl());
        PlayerLauncher.launch(this.fragment.getHostActivity(), playParams.config, playParams);
        break;
      }
    case 3:
      {
        NavigationItem navigationItem = this.fragment.dataManager.findNavigationItem(videoInfo.getNavigationKey());
        // An unknown navigation key returns early, so no statistics event is logged; every other
        // case, including unlisted link types, reaches the event at the end.
        if (navigationItem == null)
          return;
        this.fragment.activity.switchChannel(navigationItem.getName(), navigationItem.getTag(), true);
        this.fragment.activity.selectChannel(8192, navigationItem.getName());
        break;
      }
    default:
      break;
    }
    StatisticsHelper.getInstance();
    StatisticsHelper.onEvent(this.fragment.context, 10045, this.fragment.channelKey, videoInfo.getTitle());
  }
}
