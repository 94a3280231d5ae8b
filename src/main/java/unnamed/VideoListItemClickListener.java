/*
 * Opens a tapped list video. The video first takes the fragment's channel type; type 0 then opens
 * its URL in the activity, and any other type opens the detail page by video id. A statistics
 * event with the video id follows; a position yielding no video is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.video.model.VideoInfo;

final class VideoListItemClickListener implements HeaderItemListener {
  final ChannelVideoListFragment fragment;

  VideoListItemClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onItemClick(HeaderAdapter adapter, View view, int position, String url) {
    VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
    VideoInfo video = videoListAdapter.getVideo(position);
    if (video != null) {
      // The channel type replaces the video's own type, so the branch below depends only on
      // videoType.
      video.setType(this.fragment.videoType);
      if (video.getType() == 0) {
        this.fragment.activity.openUrl(video.getTitle(), video.getUrl());
      } else {
        this.fragment.activity.showVideoDetail(video.getVideoId(), video.getType());
      }
      StatisticsHelper.init();
      StatisticsHelper.onEvent(this.fragment.context,
          10048,
          this.fragment.channelKey, video.getVideoId());
    }
  }
}
