package unnamed;

/**
 * Contract for the on-screen playback bar; showDelayed takes milliseconds.
 */
public interface PlaybackControls {
	boolean isShowing();
	void onAttached();
	void onDetached();
	void setProgress2(int progress);
	void setProgressRange(int min, int max);
	void setVisibilityMode(int type);
	void show();
	void showDelayed(int millis);
	void hide();
}
