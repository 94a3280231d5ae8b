/*
 * Switches the search fragment's mode, through SearchFragment.switchModeFor, to the String stored
 * as the clicked view's tag.
 */
package unnamed;

import android.view.View;

final class TagClickListener
  implements View.OnClickListener
{
  final SearchFragment host;

  TagClickListener(SearchFragment searchFragment)
  {
    this.host = searchFragment;
  }

  @Override
  public final void onClick(View view)
  {
    String mode = (String)view.getTag();
    SearchFragment.switchModeFor(this.host, mode);
  }
}
