/*
 * Holds the four views of one bookmark row, so a recycled row can be refilled without looking them
 * up again; the byte constructor only delegates to the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class BrowserBookmarkViewHolder
{
  public ImageView selectedIcon;
  public ImageView bookmarkIcon;
  public TextView siteText;
  public TextView addrText;
  final BrowserBookmarkAdapter owner;

  private BrowserBookmarkViewHolder(BrowserBookmarkAdapter adapter)
  {
    owner = adapter;
    selectedIcon = null;
    bookmarkIcon = null;
    siteText = null;
    addrText = null;
  }

  BrowserBookmarkViewHolder(BrowserBookmarkAdapter adapter, byte unused)
  {
    this(adapter);
  }
}
