/*
 * Turns a tap on a hot-word view into a search. The shown text is looked up in the hot-word map,
 * that keyword is searched, and then it is written into the keyword box.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class HotWordClickListener implements View.OnClickListener {
  final SearchFragment fragment;
  HotWordClickListener(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  @Override
  public final void onClick(View v) {
    if (v instanceof TextView) {
      String shownText = ((TextView) v).getText().toString();
      // If the shown text has no map entry, the keyword is null. search then shows its
      // empty-keyword toast and setKeywordText leaves the box unchanged.
      String keyword = (String) fragment.hotWordData.keywordMap.get(shownText);
      fragment.search(keyword, true);
      SearchFragment.setKeywordText(fragment.keywordEdit, keyword);
    }
  }
}
