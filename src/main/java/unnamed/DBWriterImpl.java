/*
 * Keeps one writable SQLite handle and sends each write to a short-lived table helper built on it:
 * address history, bookmarks, album tasks, local videos, task cache, scan directories, navigation
 * history and push history. Every public method locks DatabaseHelper.class. That is the same
 * monitor used by DatabaseHelper's database getters and by DatabaseProvider, so these writes never
 * run at the same time as provider calls. Callers normally go through getInstance, which opens the
 * database once and reuses it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter;

public final class DBWriterImpl implements DBWriter {

	/**
	 * Lazily created singleton, assigned only under the DatabaseHelper.class lock in getInstance.
	 */
	private static DBWriterImpl INSTANCE = null;

	/**
	 * Opened once in the constructor and shared by every table helper this class creates; it is
	 * never reopened.
	 */
	private SQLiteDatabase database = null;

	/**
	 * Gets the helper singleton with the application context and opens the writable database at
	 * once, so construction can fail if the database cannot be opened.
	 */
	public DBWriterImpl() {
		DatabaseHelper helper = DatabaseHelper.getInstance(VideoApplication
				.getInstance());
		database = helper.getWritableDatabase();
	}

	public final static DBWriterImpl getInstance() {
		// Locks DatabaseHelper.class, the same monitor as the writers, so creating the instance
		// cannot run alongside a write; the lock is reentrant, so the nested getWritableDatabase
		// call does not block.
		synchronized (DatabaseHelper.class) {
			if (INSTANCE == null) {
				INSTANCE = new DBWriterImpl();
			}
			return INSTANCE;
		}
	}

	public final boolean removeAllRecords() {
		synchronized (DatabaseHelper.class) {
			BrowAddressHistoryTable historyTable = new BrowAddressHistoryTable(database);
			return historyTable.deleteAll();
		}
	}

	public final boolean deleteByKey(String key) {
		synchronized (DatabaseHelper.class) {
			BrowAddressMarkTable table = new BrowAddressMarkTable(database);
			return table.delete(key);
		}
	}

	public final boolean addRecord(BookmarkItem item) {
		synchronized (DatabaseHelper.class) {
			BrowAddressHistoryTable historyTable = new BrowAddressHistoryTable(database);
			return historyTable.insert(item);
		}
	}

	/**
	 * Maps an action onto AlbumTable: only Add checks its result, where a row id of -1 gives
	 * false; Update and Delete return true without looking at the table's outcome.
	 */
	public final boolean applyTaskAction(DownloadConfig task, DBWriter.Action action) {
		synchronized (DatabaseHelper.class) {
			boolean succ = true;
			AlbumTable table = new AlbumTable(database);
			switch (action) {
			case Add:
				long result = table.insert(task);
				succ = (result != -1);
				break;
			case Update:
				table.update(task);
				break;
			case Delete:
				table.delete(task);
				break;
			// Clear is not applied to album tasks and always reports false.
			case Clear:
				return false;
			default:
				succ = false;
				break;
			}
			return succ;
		}
	}

	/**
	 * Same action mapping as applyTaskAction but on LocalVideoTable, except that Clear here
	 * empties the whole table and returns true.
	 */
	public final boolean applyItemAction(VideoFileInfo item, DBWriter.Action action) {
		synchronized (DatabaseHelper.class) {
			boolean succ = true;
			LocalVideoTable table = new LocalVideoTable(database);
			switch (action) {
			case Add:
				long result = table.insert(item);
				succ = (result != -1);
				break;
			case Update:
				table.update(item);
				break;
			case Delete:
				table.delete(item);
				break;
			case Clear:
				table.deleteAll();
				break;
			default:
				succ = false;
				break;
			}
			return succ;
		}
	}

	@Override
	public final boolean saveTaskCache(String url, String content) {
		synchronized (DatabaseHelper.class) {
			TaskCacheDao cache = new TaskCacheDao(database);
			long result = cache.saveContent(url, content);
			// SQLite insert returns -1 on failure, so any other row id counts as saved.
			return result == -1 ? false : true;
		}
	}

	public final boolean updateRecord(BookmarkItem item) {
		synchronized (DatabaseHelper.class) {
			BrowAddressMarkTable bookmarkTable = new BrowAddressMarkTable(database);
			return bookmarkTable.update(item);
		}
	}

	public final boolean saveScanDir(String dir) {
		synchronized (DatabaseHelper.class) {
			ScanDirsTable table = new ScanDirsTable(database);
			// Called for each newly found video directory: the directory is stored for later scans.
			return table.save(dir);
		}
	}

	public final boolean clearHistory() {
		synchronized (DatabaseHelper.class) {
			NavigationTable table = new NavigationTable(database);
			return table.deleteAll();
		}
	}

	public final boolean addHistory(NavigationItem nav) {
		synchronized (DatabaseHelper.class) {
			NavigationTable table = new NavigationTable(database);
			return table.insert(nav);
		}
	}

	/**
	 * Deletes push-history rows for the video id and reports no result to the caller.
	 */
	public final void deleteEntry(String videoId) {
		synchronized (DatabaseHelper.class) {
			PushHistoryTable table = new PushHistoryTable(database);
			table.delete(videoId);
		}
	}

}
