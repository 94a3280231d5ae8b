/*
 * Click handler for the tab tagged "normal" in the search tab row. When the tab changes, it stores
 * the view's tag as the selected tab, forwards the click to the adapter's listener and logs its
 * own statistics event.
 */
package unnamed;

import android.view.View;

final class NormalTabClickListener
    implements View.OnClickListener
{
    final SearchTabAdapter owner;

    NormalTabClickListener(SearchTabAdapter searchTabAdapter)
    {
        this.owner = searchTabAdapter;
    }

    @Override
    public final void onClick(View view)
    {
        String tab = (String)view.getTag();
        // Repeated clicks on the selected tab are ignored, so the event counts only real tab
        // changes.
        if(tab == null || !tab.equals(owner.selectedTab))
        {
            owner.selectedTab = tab;
            if(owner.tabClickListener != null)
                owner.tabClickListener.onClick(view);
            StatisticsHelper.init();
            StatisticsHelper.onEvent(owner.context, "search_tab_other_click");
        }
    }
}
