package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.event.EventId;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.player.TaskHandler;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One play session of the player screen: finds the URL of the video (a file on disk, the
 * download engine's task, a probed MP4 URL or a sniffed page) and hands it to the player through
 * its handler. A new controller is made for every video played.
 */
public final class DownloadController implements SnifferResultListener {
	final Context context;
	PlayerListener player;
	final PlayerHandler handler;
	/** The album record under the names its users give it. */
	public DownloadConfig album, downloadConfig, config;
	/** The video played, with its saved position. */
	public MediaInfo video, watchProgress;
	/** The play task under the names its users give it. */
	public TaskHandler taskHandler, downloadInfo, task;
	final DownloadController errorCallback = this;
	String sniffedUrl;
	/** A labelled source of a play page: &lt;source src="..." label="标清"&gt;. */
	private static final Pattern SOURCE = Pattern.compile("<source src=\"([^\"]+)\"[^>]*label=\"([^\"]+)\"");
	private LocalSniffer sniffer;
	/** Ended: a probe or sniff that answers later plays nothing. */
	boolean released;
	private final SystemEventListener systemListener = new SystemEventListener(this);

	public DownloadController(PlayerActivity activity, PlayerListener player) {
		this.context = activity;
		this.player = player;
		this.handler = new PlayerHandler(this);
	}

	public final void start(MediaInfo video, DownloadConfig album) {
		this.video = watchProgress = video;
		this.album = downloadConfig = config = album;
		taskHandler = downloadInfo = task = new TaskHandler(video instanceof PlayParams ? (PlayParams) video : null);
		EventBus.getInstance().addListener(systemListener);
	}

	/** The network and SD-card watch of the application's services. */
	final NetworkMonitor getDetector() {
		return (NetworkMonitor) VideoApplication.getInstance().getServiceProvider().getService(NetworkMonitor.class);
	}

	/** Files on the device play as they are; online videos and downloads (through their task) are resolved by message 6. */
	public final void startTask() {
		if (video instanceof VideoFileInfo) {
			startPlay(video.url);
		} else {
			handler.sendMessage(handler.obtainMessage(6, task.getParams()));
		}
	}

	/**
	 * Chooses where the video comes from (download, the chosen resolution's or the direct URL, or
	 * a page to sniff); false when it has no usable address.
	 */
	final boolean prepare(PlayParams params) {
		VideoTask downloading = VideoApplication.getInstance().getDownloadManager().find(task.getTaskKey());
		if (downloading != null) {
			// A download plays from its file on disk (the part done while it runs), else from its
			// source; one with neither yet plays as a video with no download, and keeps its state.
			task.task = downloading;
			String path = downloading.getFilePath();
			boolean onDisk = path != null && new File(path).exists();
			if (onDisk || !StringUtils.isBlank(downloading.getUrl())) {
				new ResultCallback(this).onPlayUrlWithType(onDisk ? path : downloading.getUrl(), 0);
				return true;
			}
		}
		String url = params.url;
		for (ResolutionItem item : params.items) {
			if (item.resolution == params.selected) {
				url = item.url;
			}
		}
		if (!StringUtils.isBlank(url)) {
			openUrl(url);
		} else if (!StringUtils.isBlank(params.pageUrl)) {
			sniffer = new LocalSniffer(context, this);
			sniffer.start(params.pageUrl);
		} else {
			reportState(6);
			return false;
		}
		return true;
	}

	/** The page sniff finished (on the sniffer's thread): an empty result is a failed sniff. */
	@Override
	public final void onSnifferResult(String refer, String result) {
		sniffedUrl = result;
		new SnifferCallback(this).onSniffResult(!StringUtils.isBlank(result), result);
	}

	/** An HTTP MP4 URL is probed before it plays; anything else plays at once. */
	final void openUrl(String url) {
		if (url.startsWith("http") && url.endsWith(".mp4")) {
			task.getParams().playUrl = url;
			new Thread(new UrlProbeTask(this)).start();
		} else {
			startPlay(url);
		}
	}

	final void startPlay(String url) {
		task.url = url;
		handler.sendMessage(handler.obtainMessage(1, url));
	}

	/**
	 * The address to play once the page was sniffed (on the sniffer's thread). The page's labelled
	 * sources are the resolutions the video is offered in: the one chosen before, else the sniffed
	 * one, is selected and played.
	 */
	final String resolveUrl(PlayParams params) {
		if (StringUtils.isBlank(sniffedUrl)) {
			return null;
		}
		int[] codes = { 1, 96, 2 };
		int[] labels = { StringIds.resolution_standard, StringIds.resolution_fast, StringIds.resolution_high };
		List<ResolutionItem> items = new ArrayList<ResolutionItem>();
		try {
			Matcher source = SOURCE.matcher(EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(params.pageUrl)).getEntity(), "UTF-8"));
			while (source.find()) {
				for (int i = 0; i < codes.length; i++) {
					if (context.getString(labels[i]).equals(source.group(2))) {
						ResolutionItem item = new ResolutionItem();
						item.resolution = codes[i];
						item.url = source.group(1);
						items.add(item);
					}
				}
			}
		} catch (Exception e) {
			// A page that cannot be read again offers only the sniffed address.
		}
		String url = sniffedUrl;
		int selected = 0;
		for (ResolutionItem item : items) {
			if (item.resolution == params.selected || (selected == 0 && item.url.equals(sniffedUrl))) {
				selected = item.resolution;
				url = item.url;
			}
		}
		params.items = items;
		params.selected = selected;
		return url;
	}

	/** A probed URL stays playable (96) only while the params still have it. */
	static void checkPlayParams(PlayParams params) {
		if (StringUtils.isBlank(params.playUrl)) {
			params.resultCode = 0;
		}
	}

	/** The probe failed: the error screen shows. */
	final void onFail() {
		reportState(100);
	}

	final void reportState(int code) {
		handler.sendMessage(handler.obtainMessage(2, code, 0));
	}

	final void notifyEvent(EventId id) {
		EventBus.getInstance().dispatch(id, null);
	}

	/** Index of the playing video in the album's episodes, -1 when it is not one of them. */
	private int episodeIndex() {
		if (album == null || album.episodes == null || !(video instanceof PlayParams)) {
			return -1;
		}
		List episodes = album.episodes;
		for (int i = 0; i < episodes.size(); i++) {
			if (sameVideo((PlayParams) video, (PlayParams) episodes.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Episodes of an album share its id, so they are told apart by their addresses; an episode's
	 * page is enough where one of the two has no media address (a download replayed from 已下载 has
	 * the one its page gave).
	 */
	static boolean sameVideo(PlayParams a, PlayParams b) {
		return (String.valueOf(a.url).equals(String.valueOf(b.url)) || !StringUtils.isBlank(a.pageUrl) && (StringUtils.isBlank(a.url) || StringUtils.isBlank(b.url)))
				&& String.valueOf(a.pageUrl).equals(String.valueOf(b.pageUrl));
	}

	public final boolean hasNext() {
		int i = episodeIndex();
		return i >= 0 && i + 1 < album.episodes.size();
	}

	public final void playNext() {
		playEpisode(1);
	}

	/** Switches to the episode step places after (or before) the playing one, if there is one. */
	public final void playEpisode(int step) {
		int i = episodeIndex() + step;
		if (episodeIndex() >= 0 && i >= 0 && i < album.episodes.size()) {
			MediaInfo next = (MediaInfo) album.episodes.get(i);
			handler.sendMessage(handler.obtainMessage(3, new VideoSwitchRequest(this, next, album)));
		}
	}

	/**
	 * Stores the album with the video and its position where history, favourites and the detail
	 * page read them, and tells the lists to reload. The stored favourite flag stays: the
	 * favourite button stored the user's own change.
	 */
	public final void saveProgress() {
		if (album != null && video instanceof PlayParams) {
			album.current = (PlayParams) video;
			album.isWatched = true;
			store(album, true);
		} else if (video instanceof VideoFileInfo) {
			((VideoFileInfo) video).lastPlayTime = System.currentTimeMillis();
			DBWriterImpl.getInstance().applyItemAction((VideoFileInfo) video, DBWriter.Action.Add);
		}
		notifyEvent(EventId.ePlayListUpdate);
	}

	/** The player's favourite button: the album's favourite flag, stored where the favourites list reads it. */
	public final void setFavorite(DownloadConfig album, boolean favorite) {
		if (album != null) {
			album.favorite = favorite;
			store(album, false);
		}
	}

	/**
	 * Saves the album over its record, keeping the stored description where the album has none,
	 * and the stored favourite flag if asked.
	 */
	private void store(DownloadConfig album, boolean keepFavorite) {
		DownloadConfig stored = VideoDetailPresenter.findStored(album.id);
		if (stored != null) {
			album.favorite = keepFavorite ? stored.favorite : album.favorite;
			album.image = album.image != null ? album.image : stored.image;
			album.actor = album.actor != null ? album.actor : stored.actor;
			album.presenter = album.presenter != null ? album.presenter : stored.presenter;
			album.genre = album.genre != null ? album.genre : stored.genre;
			album.year = album.year != null ? album.year : stored.year;
			album.newest = album.newest != null ? album.newest : stored.newest;
			album.rating = album.rating != 0 ? album.rating : stored.rating;
		}
		album.updateTime = System.currentTimeMillis();
		DBWriterImpl.getInstance().applyTaskAction(album, DBWriter.Action.Add);
	}

	/**
	 * Ends the session; a video the player's download button marked is handed to the download
	 * engine, with the address played when the params had only a page.
	 */
	public final void release() {
		released = true;
		handler.removeCallbacksAndMessages(null);
		EventBus.getInstance().removeListener(systemListener);
		if (sniffer != null) {
			sniffer.stop();
		}
		if (task.downloadEnabled && task.task == null && task.params != null) {
			VideoTask download = TaskUtils.buildVideoTask(task.params, album);
			if (StringUtils.isBlank(task.params.url)) {
				download.setUrl(task.url);
			}
			VideoApplication.getInstance().getDownloadManager().start(download);
			task.downloadEnabled = false;
		}
	}
}
