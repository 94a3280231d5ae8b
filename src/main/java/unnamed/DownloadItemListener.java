package unnamed;

/**
 * An episode tapped on the download page is downloaded after the checks.
 */
final class DownloadItemListener implements SeriesPlayListener {
  final VideoDetailFragment fragment;

  DownloadItemListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlay(int position) {
    VideoDetailFragment.requestDownload(fragment, position);
  }
}
