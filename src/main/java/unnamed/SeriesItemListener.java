/*
 * Plays the tapped episode. A position inside the album's episode list becomes the album's current
 * episode, and the player is launched with both. Any other position does nothing.
 */
package unnamed;

/**
 * An episode tapped in the series view is played.
 */
final class SeriesItemListener implements SeriesPlayListener {
  final VideoDetailFragment fragment;

  SeriesItemListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlay(int position) {
    DownloadConfig album = fragment.mVideoDetail.getAlbum();
    if (position >= 0 && position < album.episodes.size()) {
      album.current = (PlayParams) album.episodes.get(position);
      PlayerLauncher.launch(fragment.hostActivity, album, album.current);
    }
  }
}
