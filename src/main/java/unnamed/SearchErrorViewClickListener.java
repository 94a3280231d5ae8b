/*
 * Handles the buttons of the search error view. Retry runs the search again with the text now in
 * the keyword box and then hides the error view; dismiss only hides it; other tags do nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ErrorView;

final class SearchErrorViewClickListener implements View.OnClickListener
{
  final SearchFragment host;

  SearchErrorViewClickListener(SearchFragment searchFragment)
  {
    this.host = searchFragment;
  }

  @Override
  public final void onClick(View view)
  {
    int action = ((Integer)view.getTag()).intValue();
    if (action == ErrorView.TAG_RETRY)
    {
      SearchFragment localSearchFragment = this.host;
      String str2 = this.host.keywordEdit.getText().toString();
      localSearchFragment.search(str2, false);
      this.host.errorView.hide();
    }
    else if (action == ErrorView.TAG_DISMISS)
    {
      this.host.errorView.hide();
    }
  }
}
