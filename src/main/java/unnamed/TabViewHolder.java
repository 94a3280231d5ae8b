/*
 * Keeps the two tab text views of the search tab row, so SearchTabAdapter can recolor a reused row
 * directly.
 */
package unnamed;

import android.widget.TextView;

final class TabViewHolder
{
    TextView normalTab;

    final SearchTabAdapter owner;

    TextView hotTab;

    private TabViewHolder(SearchTabAdapter searchTabAdapter)
    {
     owner = searchTabAdapter;
 }

    TabViewHolder(SearchTabAdapter searchTabAdapter, byte byte0)
    {
  this(searchTabAdapter);
 }
}
