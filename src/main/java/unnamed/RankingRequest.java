package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ranking list of one tab and its paging: load state 0 asks for the first page, 1 for the next one.
 */
public class RankingRequest {
	public static final String[] TYPES = { "all", "movie", "tvplay", "tvshow", "comic" };
	static final int PAGE_SIZE = 20;

	private final String tab;
	private final ArrayList videos = new ArrayList();
	private int loadState;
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

	public int getLoadState() {
		return this.loadState;
	}

	public void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	public boolean hasMore() {
		return this.videos.size() < this.total;
	}

	/** First row the request asks for: 0 for a first page, else the rows already held. */
	int getStart() {
		return this.loadState == 0 ? 0 : this.videos.size();
	}

	void setData(JSONObject json) throws Exception {
		JSONArray list = json.getJSONArray("videos");
		ArrayList page = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			page.add(new RankingVideo(list.getJSONObject(i)));
		}
		synchronized (this.videos) {
			if (this.loadState == 0) {
				this.videos.clear();
			}
			this.videos.addAll(page);
			this.total = json.optInt("total", this.videos.size());
		}
		// Load state 2 marks a tab whose list is loaded, so switching back to it does not load again.
		this.loadState = 2;
	}
}
