/*
 * Closes the filter panel, animated, whenever the list is pulled down.
 */
package unnamed;

final class PullDownListener implements PullListener {
  final ChannelVideoListFragment fragment;

  PullDownListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onPull() {
    this.fragment.setFilterVisible(false, true);
  }
}
