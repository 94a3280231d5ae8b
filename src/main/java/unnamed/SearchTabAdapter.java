package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Single-row adapter whose row holds two tabs, tagged "normal" and "web". The selection starts at
 * "web".
 */
public class SearchTabAdapter extends BaseAdapter
{
  static final String TAG = SearchTabAdapter.class.getSimpleName();
  Context context;
  private LayoutInflater inflater;
  String selectedTab;
  View.OnClickListener tabClickListener;

  public SearchTabAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.selectedTab = "web";
  }

  @Override
  public int getCount()
  {
    // There is always exactly one row, and getItem returns null for it.
    return 1;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TabViewHolder localTabViewHolder;
    if ((paramView != null) && ((paramView.getTag() instanceof TabViewHolder)))
    {
      localTabViewHolder = (TabViewHolder)paramView.getTag();
    }
    else
    {
      LayoutInflater localLayoutInflater = this.inflater;
      int i = LayoutIds.search_tab_view;
      paramView = localLayoutInflater.inflate(i, null);
      localTabViewHolder = new TabViewHolder(this, (byte)0);
      localTabViewHolder.normalTab = ((TextView)paramView.findViewById(ViewIds.tab_normal_result));
      // These tags are the mode strings that the click listeners compare with selectedTab and
      // forward.
      localTabViewHolder.normalTab.setTag("normal");
      localTabViewHolder.hotTab = ((TextView)paramView.findViewById(ViewIds.tab_all_result));
      localTabViewHolder.hotTab.setTag("web");
      paramView.setTag(localTabViewHolder);
    }
    // Listeners are set on every bind, so recycled rows also get listeners tied to this adapter.
    localTabViewHolder.normalTab.setOnClickListener(new NormalTabClickListener(this));
    localTabViewHolder.hotTab.setOnClickListener(new HotTabClickListener(this));
    String str = this.selectedTab;
    // Any selectedTab other than "normal" highlights the hot tab.
    if (str.equals("normal"))
    {
      localTabViewHolder.normalTab.setTextColor(-16748358);
      localTabViewHolder.hotTab.setTextColor(-9933714);
    }
    else
    {
      localTabViewHolder.normalTab.setTextColor(-9933714);
      localTabViewHolder.hotTab.setTextColor(-16748358);
    }
    return paramView;
  }

  /**
   * This listener is called only when a tab click changes selectedTab.
   */
  public final void setOnTabClickListener(View.OnClickListener paramOnClickListener)
  {
    this.tabClickListener = paramOnClickListener;
  }
}
