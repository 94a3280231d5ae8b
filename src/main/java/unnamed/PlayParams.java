package unnamed;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An online episode or short video to play, with the album (config) it belongs to.
 */
public class PlayParams extends MediaInfo {

	public String id;
	public String index;
	public int type;
	public DownloadConfig config;
	public String pageUrl;
	/** The address the player resolved: sniffed or probed. */
	public String playUrl;
	/** 96 once the play URL answered a probe. */
	public int resultCode;
	/** 6 for a video sniffed from a big site page. */
	public int videoType;
	public String tvId;
	public String displayName;
	public boolean available = true;
	public boolean isDefault;
	public int selected;
	public List<ResolutionItem> items = new ArrayList<ResolutionItem>();
	/** Download fields: the video's id, the episode number (-1 none) and the media format. */
	public String videoId;
	public int episodeNumber = -1;
	public String format;
	/** A finished download: its file, size in bytes and length in seconds (0 unknown). */
	public String filePath;
	public long fileSize;
	public int duration;

	public PlayParams() {
	}

	/**
	 * A video of the given type; its id is the prefix followed by a hash of the URL.
	 */
	public PlayParams(String prefix, String title, String url, int type) {
		this.id = prefix + StringUtils.hashKey(url);
		this.title = title;
		this.url = url;
		this.type = type;
		this.config = new DownloadConfig();
		config.id = id;
		config.title = title;
		config.url = url;
		config.type = type;
		config.current = this;
	}

	/**
	 * A short video, e.g. ("short_video_", title, url, imageUrl); a favourite of it plays (source
	 * type 2).
	 */
	public PlayParams(String prefix, String title, String url, String imageUrl) {
		this(prefix, title, url, DownloadConfig.TYPE_SHORT_VIDEO);
		this.imageUrl = imageUrl;
		config.image = imageUrl;
		config.sourceType = 2;
	}

	/** The name a download of this video is saved under. */
	public String getSource() {
		return getDisplayName();
	}

	public String getDisplayName() {
		return displayName != null ? displayName : (episode != null ? episode : title);
	}

	/** Detail episodes have no title of their own: their display name is shown. */
	@Override
	public String getTitle() {
		return title != null ? title : displayName;
	}

	/** A download replayed from its file on the device. */
	@Override
	public boolean isLocal() {
		return filePath != null && new File(filePath).exists();
	}

	@Override
	public Bundle toBundle() {
		Bundle b = super.toBundle();
		b.putString("id", id);
		b.putString("index", index);
		b.putInt("type", type);
		b.putString("pageUrl", pageUrl);
		b.putString("tvId", tvId);
		b.putString("displayName", displayName);
		b.putInt("duration", duration);
		b.putString("filePath", filePath);
		return b;
	}
}
