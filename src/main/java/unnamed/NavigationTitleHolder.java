/*
 * Caches the title text view of one navigation section header row.
 */
package unnamed;

import android.widget.TextView;

final class NavigationTitleHolder {
	TextView titleView;
	final NavigationListAdapter owner;

	NavigationTitleHolder(NavigationListAdapter owner) {
		this.owner = owner;
	}

}
