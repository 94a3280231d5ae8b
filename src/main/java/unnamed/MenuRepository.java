/*
 * Wraps the SettingsStore from SettingsProvider.getInstance: getMenuItems reads a category's items
 * and recordMenuSelection stores the chosen item.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public final class MenuRepository extends ContextHandlerBase {
	/**
	 * MenuFragment reads this field directly for the channel items and the last selection.
	 */
	SettingsStore menuService;

	protected MenuRepository(Context context, Handler handler) {
		super(context, handler);
		this.menuService = SettingsProvider.getInstance(context);
	}

	public final List getMenuItems(int category) {
		return this.menuService.getItems(category);
	}

	public final void recordMenuSelection(NavigationItem item) {
		this.menuService.recordItem(item);
	}
}
