/*
 * Reacts to each keyword edit. It shows or hides the clear button, then either schedules a
 * suggestion request or hides the suggestions when the text is blank or was written right after a
 * search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;
    
    SearchTextWatcher(SearchFragment theFragment) {
      fragment = theFragment;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
        int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
          String keyword = fragment.keywordEdit.getText().toString();
          // Removing any pending request first debounces typing: keys typed within 100 ms of each
          // other lead to one request, for the final text.
          fragment.handler.removeMessages(-1);
          fragment.clearButton
              .setVisibility(SearchFragment
                  .isValidKeywordStatic(keyword) ? View.VISIBLE
                  : View.INVISIBLE);
          // The request goes out only for non-blank text, and only while autoSuggest is on.
          if (SearchFragment
              .isValidKeywordStatic(keyword) && fragment.autoSuggest) {
            // request suggestions after a short delay
            fragment.handler.sendMessageDelayed(fragment.handler
                .obtainMessage(-1), 100);
          } else {
            // Reached for blank text or after search cleared autoSuggest. Turning autoSuggest back
            // on lets the next edit suggest again.
            SearchFragment.enableAutoSuggest(fragment);
            fragment.suggestList.setVisibility(View.GONE);
          }
    }
    
}
