package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ranking list of one tab and its paging: type 0 asks for the first page, 1 for the next one.
 */
public class RankingRequest {
	public static final String[] TYPES = { "all", "movie", "tvplay", "tvshow", "comic" };
	static final int PAGE_SIZE = 20;

	private final String tab;
	private final ArrayList videos = new ArrayList();
	private int type;
	private int total;

	public RankingRequest(String tab) {
		this.tab = tab;
	}

	public String getTab() {
		return this.tab;
	}

	public ArrayList getVideos() {
		return this.videos;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean hasMore() {
		return this.videos.size() < this.total;
	}

	/** First row the request asks for: 0 for a first page, else the rows already held. */
	int getStart() {
		return this.type == 0 ? 0 : this.videos.size();
	}

	void setData(JSONObject json) throws Exception {
		JSONArray list = json.getJSONArray("videos");
		ArrayList page = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			page.add(new RankingVideo(list.getJSONObject(i)));
		}
		synchronized (this.videos) {
			if (this.type == 0) {
				this.videos.clear();
			}
			this.videos.addAll(page);
			this.total = json.optInt("total", this.videos.size());
		}
		// Type 2 marks a tab whose list is loaded, so switching back to it does not load again.
		this.type = 2;
	}
}
