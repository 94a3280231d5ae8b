/*
 * Marks the tapped row selected and dispatches its menu action. It records the row as the last
 * selection only when the dispatch reports success, so category-0 header rows are never recorded.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment menuFragment;

	MenuItemClickListener(MenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		 NavigationItem item = (NavigationItem)this.menuFragment.menuItems.get(position);
		this.menuFragment.menuAdapter.setSelectedPosition(position);
		if( this.menuFragment.dispatchMenuAction(item.getCategory(), item.getName())){
		  this.menuFragment.menuRepository.recordMenuSelection(item);
		}
	}
}
