/*
 * Opens the player for the tapped video and logs a statistics event with the fragment's topic and
 * the video's title. Taps on the footer view are ignored. position is the video's index in the
 * fragment's items, as AdapterItemClickListener passes it, not a list row.
 */
package unnamed;

import android.view.View;

import com.baidu.video.model.VideoInfo;

final class ShortVideoItemClickListener implements HeaderItemListener {
    final ShortVideoFragment fragment;

    ShortVideoItemClickListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(HeaderAdapter adapter, View v, int position, String from) {
        if (v != fragment.footerView) {
            final VideoInfo info = (VideoInfo) fragment.getItems().get(position);
            final PlayParams data = new PlayParams(
                "short_video_", info
                .getTitle(), info.getUrl(), info
                .getImageUrl());
            // started from the activity (as the home page does): the page's context is the base context
            PlayerLauncher.launch(fragment.getHostActivity(), data.config,
                data);
            // init is called before each event is recorded.
            StatisticsHelper.init();
            StatisticsHelper.onEvent(fragment.context,
                10047, fragment.topic, info
                .getTitle());
        }
    }
}
