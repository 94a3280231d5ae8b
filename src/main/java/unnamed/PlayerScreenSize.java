package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size the player's popups and fit/fullscreen toggle work with (width, height in px).
 */
public final class PlayerScreenSize {
	Object longSide;
	Object shortSide;

	public PlayerScreenSize(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		longSide = Integer.valueOf(Math.max(dm.widthPixels, dm.heightPixels));
		shortSide = Integer.valueOf(Math.min(dm.widthPixels, dm.heightPixels));
	}
}
