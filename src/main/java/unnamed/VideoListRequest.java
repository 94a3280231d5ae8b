package unnamed;

import com.baidu.video.model.VideoInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A short-video channel's query (topic, category, sub-topic) and its paging: request type 0 asks
 * for the first page, 1 for the next; getVideos holds the page last received.
 */
public class VideoListRequest {
	static final int PAGE_SIZE = 20;
	private String topic = "";
	private String category = "";
	private String subTopic = "";
	private int requestType = 0;
	private List videos = new ArrayList();
	private int loaded = 0;
	private int total = 0;

	public void reset() {
		this.videos = new ArrayList();
		this.loaded = 0;
		this.total = 0;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubTopic(String subTopic) {
		this.subTopic = subTopic;
	}

	String getTopic() {
		return this.topic;
	}

	String getCategory() {
		return this.category;
	}

	String getSubTopic() {
		return this.subTopic;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public boolean isFirstPage() {
		return this.requestType == 0;
	}

	/** First row asked for: 0 for the first page, else the rows received so far. */
	int getStart() {
		return isFirstPage() ? 0 : this.loaded;
	}

	public boolean hasMore() {
		return this.loaded < this.total;
	}

	public List getVideos() {
		return this.videos;
	}

	void setData(JSONObject json) throws Exception {
		ArrayList<VideoInfo> page = VideoInfo.listFromJson(json.getJSONArray("videos"));
		this.loaded = getStart() + page.size();
		this.total = json.optInt("total", this.loaded);
		this.videos = page;
	}
}
