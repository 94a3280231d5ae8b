/*
 * Routes clicks on views inside a search result row to the search fragment: the row position is
 * turned into a data index, and the view's Integer tag picks the action.
 */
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
  public final void onInnerViewClick(View view, int position)
  {
    // Converting first keeps the index in step with the data list when a header row sits in front;
    // tags that match no action are ignored.
    int index = this.host.fixedAdapter.toDataPosition(position);
    int action = ((Integer)view.getTag()).intValue();
    if (action == SearchAlbumAdapter.ACTION_DELETE)
      this.host.openDetail(index);
    else if (action == SearchAlbumAdapter.ACTION_PLAY)
      this.host.openVideo(index);
    else if (action == SearchAlbumAdapter.ACTION_PLAY_ALT)
      this.host.playEpisode(index, 0);
    else if (action == SearchAlbumAdapter.ACTION_SHARE)
      this.host.openVideo(index);
  }
}
