/*
 * Routes taps on the merged result list. A fixed album row opens its detail page and a normal row
 * opens the player, while footers, headers and the tab row are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
  final SearchFragment fragment;
  
  ResultItemClickListener(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (view == fragment.loadMoreFooter) {
      return;
    } else if (view == fragment.webContainer) {
      return;
    }

    // Positions run over the fixed rows first, then the tab row, then the normal rows, in the
    // order the adapters were added to the merge adapter.
    if (position < fragment.fixedAdapter.getCount()) {
      if (view == fragment.fixedAdapter.getHeaderView()) {
        return;
      } else {
        fragment.openDetail(SearchAlbumAdapter
                .toDataPosition(position));
      }
    } else if (position == fragment.fixedAdapter.getCount()) {
      // click @ tab
    } else {
      if (view == fragment.normalAdapter.getHeaderView()) {
        return;
      } else {
        // For example, with 3 fixed rows and 1 tab row, position 6 gives 2, which toDataPosition
        // then turns into a data index.
        int itemIdx = fragment.normalAdapter.toDataPosition(position
            - fragment.fixedAdapter.getCount()
            - fragment.tabAdapter.getCount());
        // The index is checked against normalItems before use, so an index outside the list opens
        // nothing.
        if (itemIdx >= 0 && itemIdx < fragment.normalItems.size()) {
          SearchItem si = ((SearchItem) fragment.normalItems
              .get(itemIdx));
          PlayParams pps = new PlayParams(
              "search_normal_video_", si.title, si.url, si.type);
          // a played web video: its favourite and history play it again
          pps.config.sourceType = 1;
          PlayerLauncher.launch(fragment.hostActivity,
              pps.config, pps);
        }
      }
    }
  }
}
