package unnamed;

import com.baidu.video.model.NetRequsetCommand;
import com.baidu.video.model.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home (or channel recommend) data: sections by key, each with a list type (8194 long videos,
 * 8195 short videos) and its videos. The banner is the "index_flash" list.
 */
public class VideoDataStore {

	public static final String BANNER_KEY = "index_flash";

	private String url;
	private NetRequsetCommand command = NetRequsetCommand.LOAD;
	private final LinkedHashMap<String, ArrayList<VideoInfo>> sections = new LinkedHashMap<String, ArrayList<VideoInfo>>();
	private final Map<String, Integer> types = new HashMap<String, Integer>();
	private ArrayList<VideoInfo> banner = new ArrayList<VideoInfo>();

	public void setRequestUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setCommand(NetRequsetCommand command) {
		this.command = command;
	}

	public NetRequsetCommand getCommand() {
		return command;
	}

	/**
	 * Reads {"index_flash":[videos], "sections":[{"key","type","videos":[...]}]}; the old content
	 * stays when the JSON is unreadable.
	 */
	public void setData(JSONObject json) throws JSONException {
		JSONArray array = json.getJSONArray("sections");
		LinkedHashMap<String, ArrayList<VideoInfo>> newSections = new LinkedHashMap<String, ArrayList<VideoInfo>>();
		Map<String, Integer> newTypes = new HashMap<String, Integer>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject section = array.getJSONObject(i);
			String key = section.getString("key");
			newSections.put(key, VideoInfo.listFromJson(section.optJSONArray("videos")));
			newTypes.put(key, section.optInt("type", 8194));
		}
		banner = VideoInfo.listFromJson(json.optJSONArray(BANNER_KEY));
		sections.clear();
		sections.putAll(newSections);
		types.clear();
		types.putAll(newTypes);
	}

	public boolean shouldCache() {
		return hasData();
	}

	public boolean hasData() {
		return !sections.isEmpty() || !banner.isEmpty();
	}

	public Collection<String> getKeys() {
		return new ArrayList<String>(sections.keySet());
	}

	/**
	 * The videos of a section, the banner for "index_flash"; never null.
	 */
	public ArrayList<VideoInfo> getVideos(String key) {
		if (BANNER_KEY.equals(key)) {
			return new ArrayList<VideoInfo>(banner);
		}
		ArrayList<VideoInfo> list = sections.get(key);
		return list == null ? new ArrayList<VideoInfo>() : new ArrayList<VideoInfo>(list);
	}

	public int getType(String key) {
		Integer type = types.get(key);
		return type == null ? 0 : type.intValue();
	}
}
