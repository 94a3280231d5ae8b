package unnamed;

/**
 * A slice tapped on the series view's bar is loaded.
 */
final class SeriesBarListener implements SeriesPlayListener {
  final VideoDetailFragment fragment;

  SeriesBarListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlay(int position) {
    VideoDetailFragment.flipSlice(fragment, position);
  }
}
