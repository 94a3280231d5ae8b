package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The navigation and channel settings: the items of the shipped "navigation.json" asset, whose
 * addresses are paths on the configured API server, and the last selected item.
 */
public class SettingsStore {

	private static final String KEY_LAST = "navigation_last_selected";

	private final Context context;
	private final SharedPreferences prefs;
	private final List<NavigationItem> items = new ArrayList<NavigationItem>();
	private final List<String[]> addresses = new ArrayList<String[]>();

	SettingsStore(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("bdvideo", Context.MODE_PRIVATE);
		AppConfig.getInstance(context);
		load();
	}

	private void load() {
		try {
			InputStream in = context.getAssets().open("navigation.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			JSONArray array = json.getJSONArray("items");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				items.add(new NavigationItem(o.getInt("category"), o.optString("title"),
						o.optString("name"), o.optString("tag"), address(o.optString("url", null)),
						o.optString("icon_url", null), DrawableIds.video_pic_default,
						o.optString("data", null)));
			}
			JSONObject more = json.optJSONObject("strings");
			JSONArray names = more == null ? null : more.names();
			for (int i = 0; names != null && i < names.length(); i++) {
				String key = names.getString(i);
				addresses.add(new String[] { key, address(more.getString(key)) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A path starting with "/" is taken on the API server.
	 */
	private static String address(String path) {
		if (path != null && path.startsWith("/")) {
			return AppConfig.getServerAddress() + path;
		}
		return path;
	}

	public List<NavigationItem> getItems(int category) {
		List<NavigationItem> list = new ArrayList<NavigationItem>();
		for (NavigationItem item : items) {
			if ((item.getCategory() & 0xF000) == category) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * The item last recorded, else the first channel item.
	 */
	public NavigationItem getLastSelected() {
		NavigationItem item = findNavigationItem(prefs.getString(KEY_LAST, null));
		if (item == null) {
			List<NavigationItem> channels = getItems(0x2000);
			item = channels.isEmpty() ? null : channels.get(0);
		}
		return item;
	}

	public void recordItem(NavigationItem item) {
		prefs.edit().putString(KEY_LAST, item == null ? null : item.getName()).commit();
	}

	public void clear() {
		prefs.edit().remove(KEY_LAST).commit();
	}

	/**
	 * Looks an item up by its name, tag or title.
	 */
	public NavigationItem findNavigationItem(String key) {
		if (key == null) {
			return null;
		}
		for (NavigationItem item : items) {
			if (key.equals(item.getName()) || key.equals(item.getTag()) || key.equals(item.getTitle())) {
				return item;
			}
		}
		return null;
	}

	private NavigationItem find(int category, String key) {
		for (NavigationItem item : items) {
			if ((item.getCategory() == category || (item.getCategory() & 0xF000) == category)
					&& key != null && (key.equals(item.getName()) || key.equals(item.getTag()))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The data address of an item (for the home page, category 0x2001).
	 */
	public String getRequestUrl(int category, String key) {
		NavigationItem item = find(category, key);
		if (item == null) {
			item = find(category, "home");
		}
		return item == null ? null : item.getUrl();
	}

	public String getTitleByKey(String key) {
		NavigationItem item = findNavigationItem(key);
		return item == null ? key : item.getTitle();
	}

	public String getKeyByTitle(String title) {
		NavigationItem item = findNavigationItem(title);
		return item == null ? null : item.getTag();
	}

	/**
	 * The channel data of an item: the type name of a long-video channel (0x2000), the category of a
	 * short-video channel (0x2003).
	 */
	public String getChannelData(int category, String key) {
		NavigationItem item = find(category, key);
		return item == null || item.getChannelData() == null ? null : item.getChannelData().toString();
	}

	/**
	 * Other addresses of the navigation file, by key (e.g. "more_apps").
	 */
	public String getAddress(String key) {
		for (String[] pair : addresses) {
			if (pair[0].equals(key)) {
				return pair[1];
			}
		}
		return null;
	}

	public String getChannelTag(String channelId) {
		NavigationItem item = findNavigationItem(channelId);
		return item == null ? channelId : item.getTag();
	}

	public String getPageUrl(int category, String topicId) {
		String base = getAddress("page_list");
		return base == null ? null : base + "?channel=" + Uri.encode(getChannelTag(topicId));
	}

	public String getTopicUrl(String topicId) {
		String base = getAddress("topic");
		return base == null ? null : base + "?channel=" + Uri.encode(getChannelTag(topicId));
	}
}
