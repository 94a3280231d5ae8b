/*
 * Handles a tap on an item inside one of the recommend list sections and picks the action by
 * adapter type. Long videos open their detail page, and short videos go straight to the player.
 * Both paths log event 10046 with the label "channelKey_category" and the video title.
 */
package unnamed;

import android.view.View;

import com.baidu.video.model.VideoInfo;

final class HotVideoItemClickListener implements HeaderItemListener {
	final RecommendFragment fragment;

	HotVideoItemClickListener(RecommendFragment recommendFragment) {
		fragment = recommendFragment;
	}

	@Override
	public final void onItemClick(HeaderAdapter adapter, View view, int position, String category) {
		VideoInfo shortVideoInfo;
		if ((adapter instanceof VideoListAdapter)) {
			VideoInfo videoInfo = ((VideoListAdapter) adapter).getVideo(position);
			// A null video ends the click with no navigation and no statistics event.
			if (videoInfo != null) {
				fragment.activity.showVideoDetail(videoInfo.getVideoId(), videoInfo.getType());

				StatisticsHelper.getInstance();
				// For a channel key of "home" and a category of "movie", the label is
				// "home_movie".
				StatisticsHelper.onEvent(fragment.context, 10046, new StringBuilder(String.valueOf(fragment.channelKey)).append("_").append(category).toString(), videoInfo.getTitle());
			}
		}
		else if ((adapter instanceof ShortVideoListAdapter)) {
			shortVideoInfo = ((ShortVideoListAdapter) adapter).getVideo(position);
			if (shortVideoInfo != null) {
				PlayParams playParams = new PlayParams("short_video_", shortVideoInfo.getTitle(), shortVideoInfo.getUrl(), shortVideoInfo.getImageUrl());
				PlayerLauncher.launch(fragment.getHostActivity(), playParams.config, playParams);

				StatisticsHelper.getInstance();
				StatisticsHelper.onEvent(fragment.context, 10046, new StringBuilder(String.valueOf(fragment.channelKey)).append("_").append(category).toString(), shortVideoInfo.getTitle());
			}
		}
	}
}
