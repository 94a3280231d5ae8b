/*
 * Searches the tapped suggestion and writes it into the keyword box. Because search has just
 * cleared autoSuggest, that text change hides the suggestions instead of requesting new ones.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SuggestItemClickListener implements AdapterView.OnItemClickListener {
  final SearchFragment fragment;
  
  SuggestItemClickListener(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View v, int position, long id) {
    // The position is used directly as an index into the suggestions.
    String kw = ((String)fragment.suggestData.suggestions.get(position));
    fragment.search(kw, false);
    SearchFragment.setKeywordText(fragment.keywordEdit, kw);
  }
}
