package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The detail page's work: the detail and episode requests (answers come to the page's handler as
 * VideoRequestManager posts them), the stored album (history and favourite), and the download
 * page's slice, kept apart from the series view's while the download page is open.
 */
public class VideoDetailPresenter {
  static final int HISTORY = 1;
  static final int DOWNLOADS = 2;
  private Activity activity;
  private Handler handler;
  private VideoRequestManager requestManager;
  private SeriesInfo lastQuery;
  private int savedStart = -1;
  private int savedEnd;
  private List savedEpisodes;

  public VideoDetailPresenter(Activity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
    requestManager = new VideoRequestManager(activity, handler);
  }

  /** Episodes come in slices of 60 by beg/end for TV plays and comics with more than one slice. */
  public static boolean isSliced(SeriesInfo info) {
    return info.getVideoType() != 3 && info.getSliceCount() > 1;
  }

  public void loadDetail(SeriesInfo info) {
    requestManager.loadDetail(info);
  }

  public void loadEpisodes(SeriesInfo info) {
    lastQuery = info;
    requestManager.loadEpisodes(info);
  }

  /** The answer of a running episode request is dropped as stale. */
  public void cancelLoad() {
    if (lastQuery != null) {
      lastQuery.setEpisodesRequestTime(-1);
    }
  }

  public void release() {
    cancelLoad();
    handler.removeCallbacksAndMessages(null);
  }

  /** Posts the stored record of this album (null if none) to the page. */
  public void loadHistory(SeriesInfo info) {
    handler.obtainMessage(HISTORY, findStored(info.getAlbum().id)).sendToTarget();
  }

  /** Keeps a stored record's update state in step with the answer just loaded. */
  public void saveEpisodes(SeriesInfo info) {
    DownloadConfig stored = findStored(info.getAlbum().id);
    if (stored != null) {
      stored.newest = info.getAlbum().newest;
      stored.isFinish = info.getAlbum().isFinish;
      DBWriterImpl.getInstance().applyTaskAction(stored, com.baidu.video.db.DBWriter.Action.Update);
    }
  }

  /** Marks the album as a favourite or not; a new favourite is stored with the album's fields. */
  public void setCollected(DownloadConfig album, boolean collected) {
    album.favorite = collected;
    DownloadConfig stored = findStored(album.id);
    if (stored != null) {
      stored.favorite = collected;
      stored.updateTime = System.currentTimeMillis();
      DBWriterImpl.getInstance().applyTaskAction(stored, com.baidu.video.db.DBWriter.Action.Update);
    } else if (collected) {
      album.updateTime = System.currentTimeMillis();
      DBWriterImpl.getInstance().applyTaskAction(album, com.baidu.video.db.DBWriter.Action.Add);
    }
  }

  public void enterDownloadMode(SeriesInfo info) {
    savedStart = info.getStart();
    savedEnd = info.getEnd();
    savedEpisodes = new ArrayList(info.getAlbum().episodes);
  }

  public void exitDownloadMode(SeriesInfo info) {
    savedStart = -1;
    savedEpisodes = null;
  }

  /** Gives the series view back its slice if the download page moved to another; true if so. */
  public boolean restoreSeries(SeriesInfo info) {
    if (savedEpisodes == null || savedStart == info.getStart()) {
      return false;
    }
    info.setStart(savedStart);
    info.setEnd(savedEnd);
    info.getAlbum().setEpisodes(savedEpisodes);
    return true;
  }

  public void reloadSlice(SeriesInfo info) {
    loadEpisodes(info);
  }

  /** Posts the indices of the episodes (a movie: 0 for its video) the download manager holds. */
  public void queryDownloads(SeriesInfo info, List videos) {
    DownloadConfig album = info.getAlbum();
    List items = info.getVideoType() == 1 ? Collections.singletonList(album.current) : album.episodes;
    List indices = new ArrayList();
    for (int i = 0; i < items.size(); i++) {
      PlayParams item = (PlayParams) items.get(i);
      if (item != null && downloads().find(TaskUtils.buildVideoTask(item, album).getKey()) != null) {
        indices.add(Integer.valueOf(i));
      }
    }
    handler.obtainMessage(DOWNLOADS, indices).sendToTarget();
  }

  /** Hands the episode at index (a movie: its video) to the download manager. */
  public void download(SeriesInfo info, int index) {
    DownloadConfig album = info.getAlbum();
    PlayParams item = info.getVideoType() == 1 ? album.current : (PlayParams) album.episodes.get(index);
    downloads().start(TaskUtils.buildVideoTask(item, album));
  }

  private static DownloadManager downloads() {
    return VideoApplication.getInstance().getDownloadManager();
  }

  public static DownloadConfig findStored(String id) {
    List albums = ScanDirectoryManager.getInstance().getAlbums();
    for (int i = 0; i < albums.size(); i++) {
      DownloadConfig album = (DownloadConfig) albums.get(i);
      if (album.id != null && album.id.equals(id)) {
        return album;
      }
    }
    return null;
  }
}
