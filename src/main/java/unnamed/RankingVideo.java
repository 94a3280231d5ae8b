package unnamed;

import org.json.JSONObject;

/**
 * One ranking row: cover, type ("movie", "tvplay", "tvshow", "comic"), title, actors or genres,
 * score or subtitle, vip badge and the id the detail screen opens.
 */
public class RankingVideo {
	public String videoId;
	public String coverUrl;
	public String type;
	public String title;
	public String actors;
	public String genres;
	public String score;
	public String subtitle;
	public boolean vip;

	RankingVideo(JSONObject json) {
		this.videoId = json.optString("id");
		this.coverUrl = json.optString("img_url");
		this.type = json.optString("type");
		this.title = json.optString("title");
		this.actors = json.optString("actor");
		this.genres = json.optString("genres");
		this.score = json.optString("score");
		this.subtitle = json.optString("subtitle");
		this.vip = json.optBoolean("vip");
	}

	/**
	 * 1 movie, 2 tvplay, 3 tvshow, 4 comic; 0 for an unknown type.
	 */
	public int getVideoType() {
		for (int i = 1; i < RankingRequest.TYPES.length; i++) {
			if (RankingRequest.TYPES[i].equals(this.type)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Which line the row shows: 1, 2 actors with the score or subtitle, 3 presenter, 4 genres.
	 */
	public int getRankType() {
		return getVideoType();
	}

	public String getActors() {
		return this.actors.replace(",", " ");
	}
}
