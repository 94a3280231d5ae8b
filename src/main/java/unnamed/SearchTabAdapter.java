/*
 * Adapter for a single row that holds two search tabs, tagged "normal" and "web". It keeps the
 * selected tab's tag and gives the selected tab's text a different color from the other's. Each
 * tab gets a click listener that updates the selection and passes the click on to the listener set
 * through setOnTabClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SearchTabAdapter extends BaseAdapter
{
  static final String TAG = SearchTabAdapter.class.getSimpleName();
  Context context;
  private LayoutInflater inflater;
  String selectedTab;
  View.OnClickListener tabClickListener;

  public SearchTabAdapter(Context context)
  {
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    // The "web" tab stays selected until a tab click changes it.
    this.selectedTab = "web";
  }

  @Override
  public int getCount()
  {
    return 1;
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TabViewHolder holder;
    if ((convertView != null) && ((convertView.getTag() instanceof TabViewHolder)))
    {
      holder = (TabViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(LayoutIds.search_tab_view, null);
      holder = new TabViewHolder(this, (byte)0);
      holder.normalTab = ((TextView)convertView.findViewById(ViewIds.tab_normal_result));
      // These tags are what the tab click listeners store in selectedTab and compare against.
      holder.normalTab.setTag("normal");
      holder.hotTab = ((TextView)convertView.findViewById(ViewIds.tab_all_result));
      holder.hotTab.setTag("web");
      convertView.setTag(holder);
    }
    // New listeners are attached on every call, also for reused rows.
    holder.normalTab.setOnClickListener(new NormalTabClickListener(this));
    holder.hotTab.setOnClickListener(new HotTabClickListener(this));
    // Any value other than "normal" highlights the "web" tab.
    if (this.selectedTab.equals("normal"))
    {
      holder.normalTab.setTextColor(-16748358);
      holder.hotTab.setTextColor(-9933714);
    }
    else
    {
      holder.normalTab.setTextColor(-9933714);
      holder.hotTab.setTextColor(-16748358);
    }
    return convertView;
  }

  public final void setOnTabClickListener(View.OnClickListener listener)
  {
    this.tabClickListener = listener;
  }
}
