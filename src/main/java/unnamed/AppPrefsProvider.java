package unnamed;

import android.content.Context;

/**
 * Hands out the one AppPrefs of the process.
 */
public class AppPrefsProvider {

	private static AppPrefs prefs;

	public static synchronized AppPrefs getInstance(Context context) {
		if (prefs == null) {
			prefs = new AppPrefs(context.getApplicationContext() == null ? context
					: context.getApplicationContext());
		}
		return prefs;
	}
}
