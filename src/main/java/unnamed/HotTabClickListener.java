package unnamed;

import android.view.View;

final class HotTabClickListener
    implements android.view.View.OnClickListener
{
    final SearchTabAdapter owner;

    HotTabClickListener(SearchTabAdapter searchTabAdapter)
    {
        this.owner = searchTabAdapter;
    }

    @Override
    public final void onClick(View view)
    {
        String s = SearchTabAdapter.TAG;
        String s1 = (String)view.getTag();
        // Clicking the tab that is already selected does nothing: no callback and no stats event.
        // The selection is stored before the callback, so the callback sees the new value.
        if(s1 == null || !s1.equals(owner.selectedTab))
        {
            owner.selectedTab = s1;
            if(owner.tabClickListener != null)
                owner.tabClickListener.onClick(view);
            StatisticsHelper.init();
            StatisticsHelper.onEvent(owner.context, "search_tab_hot_click");
        }
    }
}
