/*
 * Hides the soft keyboard and removes focus from the search box whenever the result list's scroll
 * state changes, including when it comes to rest; scroll positions themselves are ignored.
 */
package unnamed;

import android.widget.AbsListView;

final class ScrollStateListener
  implements AbsListView.OnScrollListener
{
  final SearchFragment host;

  ScrollStateListener(SearchFragment searchFragment)
  {
    this.host = searchFragment;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    SearchFragment.hideKeyboardFor(this.host, this.host.keywordEdit);
    this.host.keywordEdit.clearFocus();
  }
}
