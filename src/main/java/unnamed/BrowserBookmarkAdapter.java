/*
 * Lists browser bookmarks in a browse mode and a multi-select edit mode, and keeps a selected
 * count and a total count next to the rows. Rows are rebuilt from ScanDirectoryManager's bookmark
 * list, and selected rows are deleted through DBWriterImpl by their URL. After bulk changes it
 * posts numeric select, enable and count states through the superclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class BrowserBookmarkAdapter extends SelectableListAdapter
{
  public BrowserBookmarkAdapter(Context context, TaskAdapterCallback callback)
  {
    super(context, callback);
    // While browseMode is true, rows hide the check icon and show the bookmark icon.
    browseMode = true;
  }

  /**
   * Deletes each selected bookmark from the database by URL, then reloads the rows. The reload
   * comes after the loop because clearing items while iterating over them would throw
   * ConcurrentModificationException. The select state becomes 1, or -1 when no bookmarks are left.
   */
  public final void deleteSelected()
  {
    for (BrowserUrlPair pair : (List<BrowserUrlPair>) items)
    {
      if (pair.isSelected())
      {
        DBWriterImpl.getInstance().deleteByKey(pair.url);
        selectedCount = (-1 + selectedCount);
      }
    }
    reloadBookmarks();
    notifyDataSetChanged();
    postSelectState(Integer.valueOf(totalCount == 0 ? -1 : 1));
    postEnableState(Integer.valueOf(totalCount == 0 ? 0 : 1));
    postCountState(Integer.valueOf(0));
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    BrowserBookmarkViewHolder holder;
    // A recycled row reuses the holder stored in its tag, so only a new row is inflated and looked
    // up.
    if (convertView == null)
    {
      holder = new BrowserBookmarkViewHolder(this, (byte)0);
      convertView = inflater.inflate(unnamed.LayoutIds.browser_history_item, null);
      holder.selectedIcon = ((ImageView)convertView.findViewById(unnamed.ViewIds.brow_hist_item_selected));
      holder.bookmarkIcon = ((ImageView)convertView.findViewById(unnamed.ViewIds.brow_hist_item_bookmark_icon));
      holder.siteText = ((TextView)convertView.findViewById(unnamed.ViewIds.brow_hist_item_site));
      holder.addrText = ((TextView)convertView.findViewById(unnamed.ViewIds.brow_hist_item_addr));
      convertView.setTag(holder);
    }
    else
    {
      holder = (BrowserBookmarkViewHolder)convertView.getTag();
    }
    // The row layout also carries a history icon, so every row, recycled or new, hides it and
    // shows the bookmark icon.
    convertView.findViewById(unnamed.ViewIds.brow_hist_item_bookmark_icon).setVisibility(View.VISIBLE);
    convertView.findViewById(unnamed.ViewIds.brow_hist_item_history_icon).setVisibility(View.INVISIBLE);
    BrowserUrlPair pair = (BrowserUrlPair)items.get(position);
    if (browseMode)
    {
      holder.selectedIcon.setVisibility(View.GONE);
      holder.bookmarkIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.selectedIcon.setVisibility(View.VISIBLE);
      holder.bookmarkIcon.setVisibility(View.GONE);
      if (pair.isSelected())
        holder.selectedIcon.setImageResource(unnamed.DrawableIds.ic_list_check_on);
      else
        holder.selectedIcon.setImageResource(unnamed.DrawableIds.ic_list_check_off);
    }
    holder.siteText.setText(pair.title);
    holder.addrText.setText(pair.url);
    return convertView;
  }

  /**
   * Replaces all rows with new pairs copied from the stored bookmarks. The old pair objects and
   * their selection flags are dropped, and totalCount ends equal to the row count.
   */
  private void reloadBookmarks()
  {
    items.clear();
    totalCount = 0;
    List list = ScanDirectoryManager.getInstance().getBookmarks();
    for (int i = 0; i < list.size(); i++)
    {
      BrowserUrlPair pair = new BrowserUrlPair();
      pair.title = ((BookmarkItem)list.get(i)).title;
      pair.url = ((BookmarkItem)list.get(i)).url;
      items.add(pair);
      totalCount = (1 + totalCount);
    }
  }

  /**
   * Flips one row's selection and redraws only the check icon on the given view, with no list
   * refresh. The count moves by one: with 2 selected, tapping a selected row makes it 1.
   */
  public final void toggleItem(View convertView, int position)
  {
    BrowserUrlPair pair = (BrowserUrlPair)items.get(position);
    pair.setSelected(!pair.isSelected());
    ImageView selectedIcon = (ImageView)convertView.findViewById(unnamed.ViewIds.brow_hist_item_selected);
    selectedIcon.setImageResource(pair.isSelected() ? unnamed.DrawableIds.ic_list_check_on : unnamed.DrawableIds.ic_list_check_off);
    setSelectedCount(getSelectedCount() + (!pair.isSelected() ? -1 : 1));
  }

  public final void setAllSelected(boolean selected)
  {
    for (BrowserUrlPair pair : (List<BrowserUrlPair>) items)
      pair.setSelected(selected);
    setSelectedCount(selected ? items.size() : 0);
    notifyDataSetChanged();
  }

  /**
   * Returns to browse mode with no selection and reloaded rows. The select state is 0 and the
   * enable state 1, or -1 and 0 when there are no bookmarks.
   */
  public final void unselectAll()
  {
    browseMode = true;
    selectedCount = 0;
    for (BrowserUrlPair pair : (List<BrowserUrlPair>) items)
      pair.setSelected(false);
    reloadBookmarks();
    notifyDataSetChanged();
    postSelectState(Integer.valueOf(totalCount == 0 ? -1 : 0));
    postEnableState(Integer.valueOf(totalCount == 0 ? 0 : 1));
    postCountState(Integer.valueOf(0));
  }

  public final String getUrl(int position)
  {
    BrowserUrlPair pair = (BrowserUrlPair)items.get(position);
    // A position outside the list throws from get; the null check covers only a null element.
    return pair != null ? pair.url : null;
  }
}
