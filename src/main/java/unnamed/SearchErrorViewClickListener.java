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
  public final void onClick(View paramView)
  {
    // The tag holds the error view action as an Integer; any action other than retry or close is
    // ignored.
    int i = ((Integer)paramView.getTag()).intValue();
    if (i == ErrorView.TAG_RETRY)
    {
      String str1 = SearchFragment.TAG;
      SearchFragment localSearchFragment = this.host;
      String str2 = this.host.keywordEdit.getText().toString();
      localSearchFragment.search(str2, false);
      this.host.errorView.hide();
    }
    else if (i == ErrorView.TAG_DISMISS)
    {
      String str3 = SearchFragment.TAG;
      this.host.errorView.hide();
    }
  }
}
