package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size the player's popups and fit/fullscreen toggle work with (width, height in px).
 */
public final class SourceSwitcher {
	Object playInfoFirst;
	Object playInfoSecond;

	public SourceSwitcher(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		playInfoFirst = Integer.valueOf(Math.max(dm.widthPixels, dm.heightPixels));
		playInfoSecond = Integer.valueOf(Math.min(dm.widthPixels, dm.heightPixels));
	}
}
