/*
 * Builds a search result card from a JSON object, reading the album fields and then each play
 * source with its episodes. The getters return what the constructor read, and getSources gives the
 * list itself.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An album card of the search results, with its play sources.
 */
public class VideoItem {
  private String id;
  private String title;
  private String index;
  private String imageUrl;
  private int type;
  private int season;
  private int seasonType;
  private boolean paid;
  private String paidUrl;
  private ArrayList sources = new ArrayList();

  VideoItem(JSONObject json) {
    id = json.optString("id");
    title = json.optString("title");
    index = json.optString("index");
    imageUrl = json.optString("img");
    // A missing type gives 1; other missing numbers give 0 and missing strings give the empty
    // string.
    type = json.optInt("type", 1);
    season = json.optInt("season");
    seasonType = json.optInt("season_type");
    // Only a paid value of exactly 1 marks the card paid.
    paid = json.optInt("paid") == 1;
    paidUrl = json.optString("paid_url");
    JSONArray array = json.optJSONArray("sources");
    // A missing sources array leaves the list empty, because the loop condition tests the array
    // before each step.
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject item = array.optJSONObject(i);
      VideoSource source = new VideoSource();
      // The JSON url goes into name and the JSON name goes into sourceName.
      source.name = item.optString("url");
      source.sourceName = item.optString("name");
      source.iconUrl = item.optString("icon");
      JSONArray eps = item.optJSONArray("episodes");
      for (int j = 0; eps != null && j < eps.length(); j++) {
        Episode episode = new Episode();
        episode.playUrl = eps.optJSONObject(j).optString("url");
        episode.number = eps.optJSONObject(j).optInt("num");
        source.episodes.add(episode);
      }
      sources.add(source);
    }
  }

  public String getId() { return id; }
  public String getTitle() { return title; }
  public String getIndex() { return index; }
  public String getImageUrl() { return imageUrl; }
  public int getType() { return type; }
  public int getSeason() { return season; }
  public int getSeasonType() { return seasonType; }
  public boolean isPaid() { return paid; }
  public String getPaidUrl() { return paidUrl; }
  public ArrayList getSources() { return sources; }
}
