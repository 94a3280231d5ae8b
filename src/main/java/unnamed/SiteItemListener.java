/*
 * Handles a tap in the site list. It collapses the list, makes the tapped position the detail's
 * current source, redraws the site view and updates play history. For any video type other than 1
 * it also clears the episodes and asks the presenter to load them again for the new source.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Site grid: the chosen site becomes current and the episodes (or, for a movie, the detail)
 * reload for it.
 */
final class SiteItemListener implements AdapterView.OnItemClickListener {
  final VideoDetailFragment fragment;

  SiteItemListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.mSiteList.setVisibility(View.GONE);
    fragment.mSitesArrow.setVisibility(View.GONE);
    fragment.mArrowIcon.setImageResource(DrawableIds.detail_sites_expand);
    fragment.mVideoDetail.setCurrentSource(position);
    fragment.displaySitesView();
    VideoDetailFragment.updatePlayHistory(fragment);
    if (fragment.mVideoType != 1) {
      VideoDetailFragment.resetEpisodes(fragment);
      // Clears only the STATE_SECOND bit of the load flags before the episodes are requested
      // again, leaving the other bits as they were.
      fragment.mDataLoadFlag &= ~fragment.STATE_SECOND;
      fragment.mPresenter.loadEpisodes(fragment.mVideoDetail);
      fragment.setLoading(true);
    }
  }
}
