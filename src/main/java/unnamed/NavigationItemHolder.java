/*
 * Caches the views of one navigation item row, so NavigationListAdapter can refill a recycled row
 * without looking them up again.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class NavigationItemHolder {
	public ViewGroup rootView;
	public ImageView iconView;
	public ImageView frontView;
	public TextView topicView;
	final NavigationListAdapter owner;

	NavigationItemHolder(NavigationListAdapter owner) {
		this.owner = owner;
	}

}
