/*
 * Applies a tapped filter cell, given by row and column, to the fragment's query, shows loading
 * and reloads the list from its first page.
 */
package unnamed;

final class FilterItemClickListener implements FilterItemListener {
  final ChannelVideoListFragment fragment;

  FilterItemClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onItemClick(int row, int column) {
    this.fragment.setLoading(true);
    this.fragment.videoQuery.setFilter(row, column);
    this.fragment.reloadVideos();
  }
}
