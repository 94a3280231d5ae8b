/*
 * Presents several adapters as one list, in the order they were added, with a string key per
 * adapter. A merged position is mapped by walking the adapters and subtracting each one's count
 * until the position fits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class MergeAdapter extends BaseAdapter
{
  private ArrayList adapters = new ArrayList();
  private ConcurrentHashMap adapterMap = new ConcurrentHashMap();

  public final void addAdapter(String key, Adapter adapter)
  {
    // Adding under an existing key drops the old adapter first, so the replacement moves to the
    // end of the merged list.
    if (this.adapterMap.get(key) != null)
    {
      this.adapters.remove(this.adapterMap.get(key));
      this.adapterMap.remove(key);
    }
    this.adapters.add(adapter);
    this.adapterMap.put(key, adapter);
  }

  public final void removeAdapter(String key)
  {
    if (this.adapterMap.get(key) != null)
    {
      this.adapters.remove(this.adapterMap.get(key));
      this.adapterMap.remove(key);
    }
  }

  @Override
  public final int getCount()
  {
    Iterator iterator = this.adapters.iterator();
    int i = 0;
    while (iterator.hasNext())
      i += ((Adapter)iterator.next()).getCount();
    return i;
  }

  @Override
  public final Object getItem(int position)
  {
    Iterator iterator = adapters.iterator();
    while (iterator.hasNext())
    {
      Adapter adapter = (Adapter)iterator.next();
      int count = adapter.getCount();
      // With counts 3 and 5, position 4 skips the first adapter and becomes 1, then returns the
      // second adapter's item 1. Positions past the total return null.
      if (position < count)
        return adapter.getItem(position);
      position -= count;
    }
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    // The id is the merged position, not the child adapter's own id.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Iterator iterator = adapters.iterator();
    while (iterator.hasNext())
    {
      Adapter adapter = (Adapter)iterator.next();
      int count = adapter.getCount();
      if (position < count)
        return adapter.getView(position, convertView, parent);
      position -= count;
    }
    return null;
  }
}
