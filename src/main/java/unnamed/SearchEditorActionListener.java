/*
 * Starts a search with the keyword box's current text on any editor action, such as the keyboard's
 * search key.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchFragment fragment;
  
  SearchEditorActionListener(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  
  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      fragment.search(fragment.keywordEdit.getText().toString(), false);
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
    }

}
