package unnamed;

/**
 * Season bar (types 2 and 4: each season is its own album) or year bar (type 3): reloads the
 * page for the chosen season or the episodes for the chosen year.
 */
final class SeasonItemListener implements ItemSelectListener {
  final VideoDetailFragment fragment;

  SeasonItemListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(int position) {
    VideoDetailFragment.resetEpisodes(fragment);
    if (fragment.mVideoType == 3) {
      fragment.mVideoDetail.setCurrentYear(fragment.mVideoDetail.getYears()[position]);
      fragment.mDataLoadFlag &= ~fragment.STATE_SECOND;
      fragment.mPresenter.loadEpisodes(fragment.mVideoDetail);
    } else {
      fragment.mVideoId = fragment.mVideoDetail.getSeasons()[position].id;
      VideoDetailFragment.resetSeasonsLoaded(fragment);
      VideoDetailFragment.resetYearsLoaded(fragment);
      fragment.resetCollectState();
      fragment.mVideoDetail.init(fragment.mVideoId, fragment.mVideoType);
      fragment.mDataLoadFlag = 0;
      fragment.mPresenter.loadDetail(fragment.mVideoDetail);
    }
    fragment.setLoading(true);
  }
}
