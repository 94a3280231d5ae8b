package unnamed;

import android.view.View;

final class InnerViewClickListener
  implements SearchItemListener
{
  final SearchFragment host;

  InnerViewClickListener(SearchFragment searchFragment)
  {
    this.host = searchFragment;
  }

  @Override
  public final void onInnerViewClick(View paramView, int paramInt)
  {
    String str = SearchFragment.TAG;
    String str2 = "mFixedOnInnerViewClickedListener.onClick.pos=" + paramInt;
    SearchAlbumAdapter localSearchItemHelper = this.host.fixedAdapter;
    // Adapter positions count any header row, so the position is mapped to a data index before the
    // item is touched.
    int j = localSearchItemHelper.toDataPosition(paramInt);
    // The tag selects the action; unknown values do nothing.
    int k = ((Integer)paramView.getTag()).intValue();
    if (k == SearchAlbumAdapter.ACTION_DELETE)
      this.host.openDetail(j);
    else if (k == SearchAlbumAdapter.ACTION_PLAY)
      this.host.openVideo(j);
    else if (k == SearchAlbumAdapter.ACTION_PLAY_ALT)
      this.host.playEpisode(j, 0);
    else if (k == SearchAlbumAdapter.ACTION_SHARE)
      this.host.openVideo(j);
  }
}
