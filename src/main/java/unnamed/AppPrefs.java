package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App flags and labels kept in the "bdvideo" preferences file (the file SharedPrefsStore wraps):
 * list refresh times, the home helper, new-video hints, gesture, push and sniffer switches.
 */
public class AppPrefs {

	private static final String PREFIX_REFRESH = "refresh_";
	private static final String PREFIX_SEEN = "filter_seen_";

	private final SharedPreferences prefs;

	AppPrefs(Context context) {
		prefs = context.getSharedPreferences("bdvideo", Context.MODE_PRIVATE);
	}

	/**
	 * "最后更新：" with the time stored for the list, or an empty string before the first load.
	 */
	public String getLastUpdatedLabel(int category, String key) {
		long time = prefs.getLong(PREFIX_REFRESH + category + "_" + key, 0);
		if (time <= 0) {
			return "";
		}
		return "最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public void setLastUpdatedTime(int category, String key, long time) {
		prefs.edit().putLong(PREFIX_REFRESH + category + "_" + key, time).commit();
	}

	/**
	 * True until the channel's filter panel has been shown once.
	 */
	public boolean hasNewVideos(String channel) {
		return !prefs.getBoolean(PREFIX_SEEN + channel, false);
	}

	public void clearNewVideos(String channel) {
		prefs.edit().putBoolean(PREFIX_SEEN + channel, true).commit();
	}

	public boolean isHelperPending() {
		return !prefs.getBoolean("helper_shown", false);
	}

	public void setHelperShown() {
		prefs.edit().putBoolean("helper_shown", true).commit();
	}

	public boolean isLocalSnifferEnabled() {
		return prefs.getBoolean("local_sniffer", true);
	}

	public boolean isGestureEnabled() {
		return prefs.getBoolean("gesture", true);
	}

	public void setGestureEnabled(boolean enabled) {
		prefs.edit().putBoolean("gesture", enabled).commit();
	}

	public boolean isPushEnabled() {
		return prefs.getBoolean("push", true);
	}

	public void setPushEnabled(boolean enabled) {
		prefs.edit().putBoolean("push", enabled).commit();
	}

	/**
	 * Whether the first start's preparation has been done.
	 */
	public boolean isReady() {
		return prefs.getBoolean("ready", false);
	}

	public void prepare() {
		prefs.edit().putBoolean("ready", true).commit();
	}

	/**
	 * Forgets the refresh times and the filter hints.
	 */
	public void reset() {
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith(PREFIX_REFRESH) || key.startsWith(PREFIX_SEEN)) {
				editor.remove(key);
			}
		}
		editor.commit();
	}
}
