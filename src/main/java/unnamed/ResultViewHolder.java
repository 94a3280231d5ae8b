/*
 * Holds the six views of one search result row, so SearchResultAdapter can fill a reused row
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ResultViewHolder
{
  ImageView thumbnail;
  ImageView playIcon;
  TextView durationView;
  TextView titleView;
  ImageView siteIcon;
  TextView siteUrlView;
  final SearchResultAdapter owner;

  private ResultViewHolder(SearchResultAdapter searchResultAdapter)
  {
    this.owner = searchResultAdapter;
  }

  /**
   * The byte argument is ignored; it only reaches the private constructor.
   */
  ResultViewHolder(SearchResultAdapter searchResultAdapter, byte marker)
  {
    this(searchResultAdapter);
  }
}
