package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Query and results of a keyword search: album cards (fixed items, first page only) and web video
 * rows (normal items, the last page received). Pages are numbered from 1.
 */
public class SearchData {
  private static final int PAGE_SIZE = 10;
  private String keyword = "";
  private int type;
  private int loadMode;
  private int pageNo;
  private boolean hasMore;
  private List fixedItems = new ArrayList();
  private List normalItems = new ArrayList();

  public static int getPageSize() {
    return PAGE_SIZE;
  }

  /** Search type sent as ty; only positive values are sent. */
  public static int getSearchType(int configType) {
    return configType > 0 ? configType : 0;
  }

  public int getCategory() {
    return 0;
  }

  public String getKeyword() {
    return keyword;
  }

  public int getType() {
    return type;
  }

  /** The page to request: the first for a fresh search, the next one when loading more. */
  public int getPageNo() {
    return loadMode == 1 ? pageNo + 1 : 1;
  }

  public void setQuery(String keyword, int type) {
    this.keyword = keyword;
    this.type = type;
  }

  public void setLoadMode(int mode) {
    loadMode = mode;
  }

  public boolean hasMore() {
    return hasMore;
  }

  public List getFixedItems() {
    return fixedItems;
  }

  public List getNormalItems() {
    return normalItems;
  }

  public void clear() {
    pageNo = 0;
    hasMore = false;
    fixedItems.clear();
    normalItems.clear();
  }

  public void setData(JSONObject json) {
    pageNo = getPageNo();
    hasMore = json.optInt("has_more") == 1;
    normalItems.clear();
    if (loadMode == 0) {
      fixedItems.clear();
      JSONArray albums = json.optJSONArray("albums");
      for (int i = 0; albums != null && i < albums.length(); i++) {
        fixedItems.add(new VideoItem(albums.optJSONObject(i)));
      }
    }
    JSONArray videos = json.optJSONArray("videos");
    for (int i = 0; videos != null && i < videos.length(); i++) {
      JSONObject obj = videos.optJSONObject(i);
      SearchItem item = new SearchItem();
      item.title = obj.optString("title");
      item.url = obj.optString("url");
      item.siteUrl = obj.optString("site");
      item.duration = obj.optString("duration");
      item.sourceType = obj.optInt("source_type");
      item.imageUrl = obj.optString("img");
      item.siteIconUrl = obj.optString("site_icon");
      item.type = obj.optInt("type", 1);
      normalItems.add(item);
    }
  }
}
