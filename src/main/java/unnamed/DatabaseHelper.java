/*
 * Owns the schema of the player database, version 12. It creates all fifteen tables on first open
 * and migrates older files step by step. Only one instance exists, handed out by getInstance.
 * Every schema change and every database getter locks DatabaseHelper.class, the same monitor the
 * writer and the content provider use. Migration rewrites watched-album ids through AlbumTable,
 * and a downgrade rebuilds every table empty.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBPartnerApp;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final static String TAG = DatabaseHelper.class.getSimpleName();

	private DatabaseHelper(Context context, String name) {
		// Schema version 12 drives onUpgrade and onDowngrade; raising it needs a matching step in
		// onUpgrade.
		super(context, name, null, 12);
	}

	/**
	 * Both getters take the class lock so that opening, and any onCreate or onUpgrade it starts,
	 * is serialized with the other users of this monitor.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (DatabaseHelper.class) {
			return super.getWritableDatabase();
		}
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		synchronized (DatabaseHelper.class) {
			return super.getReadableDatabase();
		}
	}

	private DatabaseHelper(Context context) {
		this(context, "bdplayer_database");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db, false);
	}

	/**
	 * With drop set, every table is removed before being recreated, which discards all stored
	 * data; onCreate passes false because a fresh file has no tables.
	 */
	private static void createTables(SQLiteDatabase db, boolean drop) {
		synchronized (DatabaseHelper.class) {

			if (drop) {
				db.execSQL("DROP TABLE IF EXISTS task");
				db.execSQL("DROP TABLE IF EXISTS history_search");
				db.execSQL("DROP TABLE IF EXISTS album");
				db.execSQL("DROP TABLE IF EXISTS local_video");
				db.execSQL("DROP TABLE IF EXISTS image");
				db.execSQL("DROP TABLE IF EXISTS partner_app");
				db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
				db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
				db.execSQL("DROP TABLE IF EXISTS brow_search_history");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
				db.execSQL("DROP TABLE IF EXISTS task_cache");
				db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");
				db.execSQL("DROP TABLE IF EXISTS navigation_table");
				db.execSQL("DROP TABLE IF EXISTS history_push");
			}

			// The create statements are assumed to be idempotent (TaskCacheDao's uses IF NOT
			// EXISTS), so the tables can be rebuilt after the drops above.
			db.execSQL(VideoTaskTable.CREATE_TABLE_SQL);
			db.execSQL(SearchHistoryTable.CREATE_TABLE_SQL);
			db.execSQL(AlbumTable.CREATE_TABLE_SQL);
			db.execSQL(LocalVideoTable.CREATE_TABLE_SQL);
			db.execSQL(ImageTable.CREATE_TABLE_SQL);
			db.execSQL(DBPartnerApp.CREATE_TABLE_SQL);
			db.execSQL(BrowserHistoryRecordTable.CREATE_TABLE_SQL);
			db.execSQL(BrowHomeListRecordTable.CREATE_TABLE_SQL);
			db.execSQL(BrowAddressHistoryTable.CREATE_TABLE_SQL);
			db.execSQL(BrowSearchHistoryTable.CREATE_TABLE_SQL);
			db.execSQL(BrowAddressMarkTable.CREATE_TABLE_SQL);
			db.execSQL(TaskCacheDao.CREATE_TABLE_SQL);
			db.execSQL(ScanDirsTable.CREATE_TABLE_SQL);
			db.execSQL(NavigationTable.CREATE_TABLE_SQL);
			db.execSQL(PushHistoryTable.CREATE_TABLE_SQL);
		}
	}

	/**
	 * Runs as a chain: each step raises oldVersion so the following if-blocks apply in turn. For
	 * example, old version 8 clears the task cache and adds navigation (becomes 9), migrates
	 * watched history (10), rebuilds local_video and history_push (11), then recreates
	 * navigation_table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (DatabaseHelper.class) {
			// An older target than the stored file gives a full rebuild instead of a migration.
			if (oldVersion > newVersion) {
				createTables(db, true);
				return;
			}
			// Records whether step 9 already migrated watched history, so the step at 10 does not
			// run it a second time.
			boolean bUpgradeHistory = false;
			// Files before version 7 lose every table except task and are recreated as of version
			// 7; bookmarks and scan dirs are added by the next step.
			if (oldVersion < 7) {
				db.execSQL("DROP TABLE IF EXISTS history_search");
				db.execSQL("DROP TABLE IF EXISTS album");
				db.execSQL("DROP TABLE IF EXISTS local_video");
				db.execSQL("DROP TABLE IF EXISTS image");
				db.execSQL("DROP TABLE IF EXISTS partner_app");
				db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
				db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
				db.execSQL("DROP TABLE IF EXISTS brow_search_history");
				db.execSQL("DROP TABLE IF EXISTS task_cache");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
				db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");

				db.execSQL(SearchHistoryTable.CREATE_TABLE_SQL);
				db.execSQL(AlbumTable.CREATE_TABLE_SQL);
				db.execSQL(LocalVideoTable.CREATE_TABLE_SQL);
				db.execSQL(ImageTable.CREATE_TABLE_SQL);
				db.execSQL(DBPartnerApp.CREATE_TABLE_SQL);
				db.execSQL(BrowserHistoryRecordTable.CREATE_TABLE_SQL);
				db.execSQL(BrowHomeListRecordTable.CREATE_TABLE_SQL);
				db.execSQL(BrowAddressHistoryTable.CREATE_TABLE_SQL);
				db.execSQL(BrowSearchHistoryTable.CREATE_TABLE_SQL);
				db.execSQL(TaskCacheDao.CREATE_TABLE_SQL);
				oldVersion = 7;
			}
			if (oldVersion == 7) {
				db.execSQL(BrowAddressMarkTable.CREATE_TABLE_SQL);
				db.execSQL(ScanDirsTable.CREATE_TABLE_SQL);
				oldVersion = 8;
			}
			if (oldVersion == 8) {
				// Cached task content from version 8 is deleted, not converted.
				TaskCacheDao cacheDao = new TaskCacheDao(db);
				cacheDao.clearAll();
				db.execSQL(NavigationTable.CREATE_TABLE_SQL);
				oldVersion = 9;
			}
			if (oldVersion == 9) {
				bUpgradeHistory = true;
				upgradeWatchedHistory(db);
				oldVersion = 10;
			}
			if (oldVersion == 10) {
				if (!bUpgradeHistory) {
					upgradeWatchedHistory(db);
				}
				oldVersion = 11;
				
				// local_video and history_push are dropped and recreated, so their rows do not
				// survive this step.
				db.execSQL("DROP TABLE IF EXISTS local_video");
				db.execSQL(LocalVideoTable.CREATE_TABLE_SQL);
				db.execSQL("DROP TABLE IF EXISTS history_push");
				db.execSQL(PushHistoryTable.CREATE_TABLE_SQL);
			}
			
			// Final step to version 12: navigation_table is rebuilt empty.
			if (oldVersion == 11) {
				db.execSQL("DROP TABLE IF EXISTS navigation_table");
				db.execSQL(NavigationTable.CREATE_TABLE_SQL);
			}
			
		}
	}

	/**
	 * Any downgrade wipes and recreates all tables through createTables(db, true).
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (DatabaseHelper.class) {
			if (oldVersion > newVersion) {
				createTables(db, true);
			}
		}
	}

	/**
	 * Renames ids of watched album rows only. Rows with an empty id are deleted. An id starting
	 * with "browser_" becomes "browser_yingyin_" plus the hash of the url. An id equal to the url
	 * hash k becomes "short_video_" + k. Every other id is left as it is.
	 */
	private static void upgradeWatchedHistory(SQLiteDatabase db) {

		AlbumTable albumTable = new AlbumTable(db);
		List<DownloadConfig> albums = albumTable.queryAll();
		for (DownloadConfig task : albums) {
			if (task.isWatched) {
				String id = task.id;
				String key = StringUtils.hashKey(task.url);
				if(StringUtils.isEmpty(id)){
					albumTable.delete(task);
					continue;
				}
				
				if (id.startsWith("browser_")) {
					task.id = "browser_yingyin_" + key;
					albumTable.update(task);
				} else if (id.equals(key)) {
					task.id = "short_video_" + key;
					albumTable.update(task);
				}
			}
		}
	}

	private static DatabaseHelper instance = null;

	/**
	 * The first call fixes the context for the life of the process; a null context falls back to
	 * the application object, and later context arguments are ignored.
	 */
	public static DatabaseHelper getInstance(Context context) {
		synchronized (DatabaseHelper.class) {
			if (instance == null) {
				if (context == null) {
					context = VideoApplication.getInstance();
				}
				instance = new DatabaseHelper(context);
			}
			return instance;
		}
	}
}
