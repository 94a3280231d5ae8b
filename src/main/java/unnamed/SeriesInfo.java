/*
 * Holds one album's detail query and the server's answer. init sets the id and type on the
 * embedded DownloadConfig. setResponse copies the detail JSON into that record and into fields
 * kept here. setCurrentSource points the record's site at one of the parsed sites. start and end
 * give the episode range, 0 to 60 by default, and the two request times mark the latest detail and
 * episode requests. The album object is created once and shared through getAlbum, so every caller
 * edits the same record.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A video detail query and its answer: which album (id, type, site, year, episode range) and what
 * the server said about it. The album record it describes is getAlbum().
 */
public class SeriesInfo {

	private final DownloadConfig album = new DownloadConfig();
	private String siteUrl;
	private String currentYear;
	/**
	 * Empty arrays rather than null, so their length can be checked before any response arrives.
	 */
	private String[] years = new String[0];
	private int start = 0;
	private int end = 60;
	/**
	 * -1 means no site has been chosen; hasCurrentSource tests for it.
	 */
	private int currentSource = -1;
	private int orderType;
	private long requestTime;
	private long episodesRequestTime;
	private String posterUrl;
	private String siteIconUrl;
	private String actors;
	private String presenters;
	private String types;
	private String titleSuffix;
	private String updateEpisode;
	private String totalEpisodes;
	private boolean yingyin;
	private int sliceCount;
	private JSONObject response;
	private JSONObject extraData;
	private String brief;
	private ArrayList sites = new ArrayList();
	private Season[] seasons = new Season[0];

	/**
	 * Only id and type change. Values from an earlier response stay until the next setResponse
	 * overwrites them.
	 */
	public void init(String id, int type) {
		album.id = id;
		album.type = type;
	}

	public DownloadConfig getAlbum() {
		return album;
	}

	public String getTitle() {
		return album.title;
	}

	public int getVideoType() {
		return album.type;
	}

	public String getSite() {
		return album.site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public String getCurrentYear() {
		return currentYear;
	}

	public void setCurrentYear(String year) {
		this.currentYear = year;
	}

	public String[] getYears() {
		return years;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * The chosen site becomes the album's site, which the episode request asks for.
	 */
	public void setCurrentSource(int index) {
		this.currentSource = index;
		// An out-of-range index still becomes currentSource but leaves site and icon unchanged.
		// With 3 sites, index 3 sets currentSource to 3, and hasCurrentSource then returns true.
		if (index >= 0 && index < sites.size()) {
			album.site = ((VideoSource) sites.get(index)).url;
			siteIconUrl = ((VideoSource) sites.get(index)).iconUrl;
		}
	}

	/** The sites playing this album (VideoSource: name, url, iconUrl). */
	public ArrayList getSites() {
		return sites;
	}

	/** The seasons of a TV play or comic, each its own album. */
	public Season[] getSeasons() {
		return seasons;
	}

	public String getBrief() {
		return brief;
	}

	public int getCurrentSource() {
		return currentSource;
	}

	public boolean hasCurrentSource() {
		return currentSource >= 0;
	}

	/**
	 * 3 keeps the server's order; otherwise isAscending() decides.
	 */
	public int getOrderType() {
		return orderType;
	}

	public boolean isAscending() {
		return album.orderAscending;
	}

	public void setRequestTime(long time) {
		this.requestTime = time;
	}

	public long getRequestTime() {
		return requestTime;
	}

	/**
	 * Marks the current episode-page request; answers of older ones are dropped.
	 */
	public void setEpisodesRequestTime(long time) {
		this.episodesRequestTime = time;
	}

	public long getEpisodesRequestTime() {
		return episodesRequestTime;
	}

	public String getTitleSuffix() {
		return titleSuffix;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public String getSiteIconUrl() {
		return siteIconUrl;
	}

	public boolean isYingyin() {
		return yingyin;
	}

	public String getActors() {
		return actors;
	}

	public String getPresenters() {
		return presenters;
	}

	public String getTypes() {
		return types;
	}

	public boolean isFinish() {
		return album.isFinish;
	}

	public float getRating() {
		return album.rating;
	}

	public String getUpdateEpisode() {
		return updateEpisode;
	}

	public String getTotalEpisodes() {
		return totalEpisodes;
	}

	public int getSliceCount() {
		return sliceCount;
	}

	public void clearVideos() {
		album.setEpisodes(null);
	}

	/**
	 * The detail answer: title, img_url, actors, presenters, types, rating, finish, update, total,
	 * years, site, site_icon, order_type, slices, yingyin, title_suffix, brief, sites [{name, url,
	 * icon}], seasons [{id, name}].
	 */
	public void setResponse(JSONObject json) {
		this.response = json;
		// title and site keep their current values when their key is missing. The other fields
		// fall back to empty, 0 or false.
		album.title = json.optString("title", album.title);
		album.image = posterUrl = json.optString("img_url");
		album.site = json.optString("site", album.site);
		album.rating = (float) json.optDouble("rating", 0);
		album.isFinish = json.optBoolean("finish");
		album.actor = actors = json.optString("actors");
		album.presenter = presenters = json.optString("presenters");
		album.genre = types = json.optString("types");
		album.newest = updateEpisode = json.optString("update");
		totalEpisodes = json.optString("total");
		siteIconUrl = json.optString("site_icon");
		orderType = json.optInt("order_type");
		sliceCount = json.optInt("slices");
		yingyin = json.optBoolean("yingyin");
		titleSuffix = json.optString("title_suffix");
		brief = json.optString("brief");
		JSONArray array = json.optJSONArray("sites");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Existing VideoSource objects are refilled in place, so references held elsewhere see
			// the new values. A shorter answer leaves the older entries beyond its length in the
			// list: 3 old sites and 2 new ones keep the third.
			VideoSource source = i < sites.size() ? (VideoSource) sites.get(i) : new VideoSource();
			// name and sourceName get the same value.
			source.name = source.sourceName = array.optJSONObject(i).optString("name");
			source.url = array.optJSONObject(i).optString("url");
			source.iconUrl = array.optJSONObject(i).optString("icon");
			if (i >= sites.size()) {
				sites.add(source);
			}
		}
		array = json.optJSONArray("seasons");
		// Seasons and years are rebuilt on every call; a missing array gives length 0.
		seasons = new Season[array == null ? 0 : array.length()];
		for (int i = 0; i < seasons.length; i++) {
			seasons[i] = new Season();
			seasons[i].id = array.optJSONObject(i).optString("id");
			seasons[i].name = array.optJSONObject(i).optString("name");
		}
		array = json.optJSONArray("years");
		years = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < years.length; i++) {
			years[i] = array.optString(i);
		}
		// The first year is picked only when none is set yet, so a year chosen on the year bar
		// survives a reload.
		if (currentYear == null && years.length > 0) {
			currentYear = years[0];
		}
	}

	public JSONObject getResponse() {
		return response;
	}

	public void setExtraData(JSONObject json) {
		this.extraData = json;
	}

	public JSONObject getExtraData() {
		return extraData;
	}
}
