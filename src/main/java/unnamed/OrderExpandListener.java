/*
 * When the order bar expands or collapses, opens or closes the filter panel with animation and
 * records a statistics event named after the channel.
 */
package unnamed;

final class OrderExpandListener implements ExpandStateListener {
  final ChannelVideoListFragment fragment;

  OrderExpandListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onExpandStateChanged(boolean expanded) {
    this.fragment.setFilterVisible(expanded, true);
    StatisticsHelper.init();
    StatisticsHelper.onEvent(this.fragment.context, this.fragment.channelKey
        + "_分类按钮点击");
  }
}
