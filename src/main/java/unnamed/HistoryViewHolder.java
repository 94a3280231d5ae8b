package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder
{
  public ImageView selectedIcon;
  public ImageView bookmarkIcon;
  public TextView siteText;
  public TextView addrText;
  final HistoryAdapter owner;

  /**
   * The fields stay null until getView fills them; the byte argument of the other constructor is
   * ignored.
   */
  private HistoryViewHolder(HistoryAdapter adapter)
  {
    owner = adapter;
    selectedIcon = null;
    bookmarkIcon = null;
    siteText = null;
    addrText = null;
  }

  HistoryViewHolder(HistoryAdapter adapter, byte unused)
  {
    this(adapter);
  }
}
