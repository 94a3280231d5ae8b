package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Fit/fullscreen toggle: switches the picture between the video's own size and the screen size.
 */
public final class FullscreenButtonController {
	final View fullscreenButton;
	VideoPlayer controller;
	int lastWidth;
	int lastHeight;
	int screenWidth;
	int screenHeight;
	/** Set once the player knows the video size; until then the toggle does nothing. */
	boolean isPortrait;
	boolean isFullscreen;

	public FullscreenButtonController(View fullscreenButton, VideoPlayer controller) {
		this.fullscreenButton = fullscreenButton;
		this.controller = controller;
		DisplayMetrics dm = fullscreenButton.getResources().getDisplayMetrics();
		screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
		updateFullscreenIcon();
	}

	final void updateFullscreenIcon() {
		fullscreenButton.setSelected(isFullscreen);
	}
}
