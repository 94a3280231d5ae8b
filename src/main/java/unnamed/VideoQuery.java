/*
 * Holds a channel list query and its current page of videos. setPage fixes start from the count
 * loaded so far, and getEnd adds the page size. The page form of setData records total and loaded,
 * which hasMore compares. The topic form of setData fills the filter rows and order choices that
 * setFilter and getParams use.
 */
package unnamed;

import com.baidu.video.model.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel list query (channel, filters, order, range) and its last answer. Page 0 starts over,
 * page 1 asks for the items after those loaded so far.
 */
public class VideoQuery {

	public static final int PAGE_SIZE = 18;

	private int type;
	private String channel;
	private int page = 0;
	private int start = 0;
	private int loaded = 0;
	private int total = 0;
	private String order;
	/**
	 * After each page answer this is true only when that answer was for page 0.
	 */
	private boolean refreshing = true;
	private final List<FilterItem> filters = new ArrayList<FilterItem>();
	private final List<OrderItem> orders = new ArrayList<OrderItem>();
	private List<VideoInfo> videos = new ArrayList<VideoInfo>();

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getTopicId() {
		return channel;
	}

	public void reset() {
		page = 0;
		start = 0;
		loaded = 0;
		total = 0;
		videos = new ArrayList<VideoInfo>();
	}

	public void setPage(int page) {
		this.page = page;
		// For example, after 36 items are loaded, page 1 asks for 36 to 54, while page 0 starts
		// again at 0.
		start = page == 0 ? 0 : loaded;
	}

	public int getPage() {
		return page;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return start + PAGE_SIZE;
	}

	public String getOrder() {
		return order == null ? "" : order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setFilter(int row, int column) {
		// A row or column out of range is ignored, and the current selection stays.
		if (row >= 0 && row < filters.size()) {
			FilterItem item = filters.get(row);
			if (column >= 0 && column < item.values.size()) {
				item.selected = column;
			}
		}
	}

	public List<FilterItem> getFilters() {
		return filters;
	}

	/**
	 * The filters sent with a page request (each with its selected value).
	 */
	public List<FilterItem> getParams() {
		return filters;
	}

	public List<OrderItem> getOrders() {
		return orders;
	}

	public boolean isFiltered() {
		for (FilterItem item : filters) {
			FilterValue value = item.getValue();
			// A selected value counts only when it is non-null and not blank after trimming.
			if (value != null && value.value != null && value.value.trim().length() > 0) {
				return true;
			}
		}
		return false;
	}

	public List<VideoInfo> getVideos() {
		return videos;
	}

	public List<VideoInfo> getItems() {
		return videos;
	}

	public boolean hasMore() {
		return loaded < total;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Only a first page without filters is worth caching.
	 */
	public boolean isCacheable() {
		return page == 0 && !isFiltered();
	}

	/**
	 * A page answer {"total":n,"videos":[...]}; source 1 is the cache, 2 the network.
	 */
	public void setData(JSONObject json, int source) throws JSONException {
		JSONArray array = json.getJSONArray("videos");
		videos = VideoInfo.listFromJson(array);
		// Without a total the page's own size is used, so a page answer lacking it leaves hasMore
		// false.
		total = json.optInt("total", videos.size());
		refreshing = page == 0;
		// For example, page 1 from start 18 with 18 videos makes loaded 36, while a page 0 answer
		// counts only its own videos.
		loaded = refreshing ? videos.size() : start + videos.size();
	}

	/**
	 * A topic answer {"filters":[{"name","title","values":[{"title","value"}]}],
	 * "orders":[{"title","value"}]}.
	 */
	public void setData(JSONObject json) throws JSONException {
		JSONArray filterArray = json.getJSONArray("filters");
		JSONArray orderArray = json.getJSONArray("orders");
		// A missing filters or orders key throws before either list is cleared.
		filters.clear();
		for (int i = 0; i < filterArray.length(); i++) {
			JSONObject o = filterArray.getJSONObject(i);
			FilterItem item = new FilterItem();
			item.name = o.optString("name");
			item.title = o.optString("title");
			JSONArray values = o.optJSONArray("values");
			for (int j = 0; values != null && j < values.length(); j++) {
				JSONObject v = values.getJSONObject(j);
				item.values.add(new FilterValue(v.optString("title"), v.optString("value")));
			}
			filters.add(item);
		}
		orders.clear();
		for (int i = 0; i < orderArray.length(); i++) {
			JSONObject o = orderArray.getJSONObject(i);
			orders.add(new OrderItem(o.optString("title"), o.optString("value")));
		}
		// The first order becomes the default only when none was set, so a chosen order survives a
		// topic reload.
		if (order == null && !orders.isEmpty()) {
			order = orders.get(0).value;
		}
	}
}
