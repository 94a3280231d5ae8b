package unnamed;

/**
 * A slice tapped on the download page's bar is loaded.
 */
final class DownloadSeriesBarListener implements SeriesPlayListener {
  final VideoDetailFragment fragment;

  DownloadSeriesBarListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlay(int position) {
    VideoDetailFragment.loadSlice(fragment, position);
  }
}
