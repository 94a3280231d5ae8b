package unnamed;

import android.content.Context;

/**
 * Hands out the one SettingsStore of the process.
 */
public class SettingsProvider {

	private static SettingsStore store;

	public static synchronized SettingsStore getInstance(Context context) {
		if (store == null) {
			store = new SettingsStore(context.getApplicationContext() == null ? context
					: context.getApplicationContext());
		}
		return store;
	}
}
