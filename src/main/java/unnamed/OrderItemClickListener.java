/*
 * Applies a tapped order column to the query, hides the banner and reloads. Column 0 goes through
 * onInit, whose recommend load lets the banner and cached videos return for non-7 types; other
 * columns only refresh the list. A statistics event with the column title follows.
 */
package unnamed;

final class OrderItemClickListener implements OrderItemListener {
  final ChannelVideoListFragment fragment;

  OrderItemClickListener(ChannelVideoListFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void onItemClick(int column) {
    // Out-of-range columns leave the query's order unchanged.
    if ((column >= 0)
        && (column < this.fragment.orderItems.size())) {
      this.fragment.videoQuery
          .setOrder(((OrderItem) this.fragment.orderItems
              .get(column)).value);
    }
    this.fragment.hideBanner();
    this.fragment.setLoading(true);
    if (column == 0) {
      this.fragment.onInit();
    } else {
      this.fragment.reloadVideos();
    }
    StatisticsHelper.init();
    StatisticsHelper.onEvent(this.fragment.context, new StringBuilder()
        .append(this.fragment.channelKey).append("_")
        .append(((OrderItem) this.fragment.orderItems.get(column)).title)
        .append("点击").toString());
  }
}
