package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app database (DBWriterImpl writes it): response cache, scanned directories, bookmarks,
 * watch history and local play records.
 */
public final class ScanDirectoryManager {

	private static ScanDirectoryManager instance;

	public static synchronized ScanDirectoryManager getInstance() {
		if (instance == null) {
			instance = new ScanDirectoryManager();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return DatabaseHelper.getInstance(null).getReadableDatabase();
	}

	/**
	 * The body cached for this URL, or null.
	 */
	public String getCache(String url) {
		if (url == null) {
			return null;
		}
		synchronized (DatabaseHelper.class) {
			return new TaskCacheDao(db()).loadContent(url);
		}
	}

	public ArrayList<String> getDirs() {
		synchronized (DatabaseHelper.class) {
			return new ScanDirsTable(db()).queryAll();
		}
	}

	/**
	 * The browser bookmarks.
	 */
	public List<BookmarkItem> getBookmarks() {
		synchronized (DatabaseHelper.class) {
			return new BrowAddressMarkTable(db()).queryAll();
		}
	}

	public List<DownloadConfig> getAlbums() {
		synchronized (DatabaseHelper.class) {
			return new AlbumTable(db()).queryAll();
		}
	}

	public List<VideoFileInfo> getLocalVideos() {
		synchronized (DatabaseHelper.class) {
			return new LocalVideoTable(db()).queryAll();
		}
	}
}
