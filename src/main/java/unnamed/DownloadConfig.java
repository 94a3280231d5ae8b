package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An album (movie, series, show, short video or page video) with its watch state: the record of
 * watch history and favourites, and what the player is started with.
 */
public class DownloadConfig {

	public static final int TYPE_SHORT_VIDEO = 5;

	public String id;
	public String title;
	public String url;
	/** 1 movie, 2 tv play, 3 tv show, 4 comic, 5 short video, 6 page video. */
	public int type;
	/** 0 album (opens the detail), 1 and 2 played media, 3 browser page. */
	public int sourceType;
	public String refer;
	public String site;
	public String listId;
	public String listName;
	public String image;
	public String actor;
	public String presenter;
	public String genre;
	public float rating;
	public String year;
	public String newest;
	public boolean hasNew;
	public boolean isFinish;
	public boolean push;
	public boolean inHistoryList;
	public boolean favorite;
	public boolean isWatched;
	public boolean orderAscending = true;
	public long updateTime;
	public PlayParams current;
	public List<PlayParams> episodes = new ArrayList<PlayParams>();
	/** Download settings: the episode taken when none is given, and where the files go. */
	public int defaultEpisode = -1;
	public String saveDir;
	public String saveName;
	public String cacheDir;
	/** A finished download replayed from the downloaded list: its video, folder, file and size. */
	public PlayParams params;
	public String directory;
	public String fileName;
	public long fileSize;

	public boolean isSingleEpisode() {
		return episodes.size() <= 1;
	}

	/** A page video found by the browser (id browser_yingyin_...) reopens its site: type 3. */
	public int sourceType() {
		return id != null && id.startsWith("browser_yingyin_") ? 3 : sourceType;
	}

	public void setEpisodes(List<PlayParams> episodes) {
		this.episodes = episodes == null ? new ArrayList<PlayParams>() : episodes;
		for (PlayParams p : this.episodes) {
			p.config = this;
		}
	}
}
