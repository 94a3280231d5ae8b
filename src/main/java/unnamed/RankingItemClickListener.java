/*
 * Opens the detail page for a tapped ranking row and logs event 10049 with the current ranking
 * type and the video title.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final RankingFragment host;

	RankingItemClickListener(RankingFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		String type = host.currentType;
		LoadMoreView moreView = (LoadMoreView)host.footers.get(type);
		RankingRequest request = (RankingRequest)host.requests.get(type);
		// Taps on the current type's load-more footer, or at a position past the loaded videos, do
		// nothing; the size check also keeps get(position) in range.
		if ((convertView != moreView) && (position < request.getVideos().size())) {
			RankingVideo video = (RankingVideo) request.getVideos().get(position);
			host.activity.showVideoDetail(video.videoId, video.getVideoType());

			StatisticsHelper.getInstance();
			StatisticsHelper.onEvent(host.appContext, 10049, type, video.title);
		}
	}
}
