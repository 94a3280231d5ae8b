/*
 * Stores locally played videos in the local_video SQLite table, one row per file path, and reads
 * them back as VideoFileInfo objects. values maps an info's fields to the five columns and is
 * shared by insert and update, so both write the same columns; queryAll reverses that mapping. The
 * table must already exist, created with CREATE_TABLE_SQL, before any other call.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The local_video table: local videos played, with the position reached.
 */
class LocalVideoTable {

	/**
	 * path is the primary key, so each file has at most one row and a second insert for the same
	 * path replaces it.
	 */
	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS local_video("
			+ "path TEXT PRIMARY KEY, title TEXT, size INTEGER, position INTEGER, last_play INTEGER)";

	private final SQLiteDatabase db;

	LocalVideoTable(SQLiteDatabase db) {
		this.db = db;
	}

	private static ContentValues values(VideoFileInfo info) {
		ContentValues v = new ContentValues();
		v.put("path", info.getPath());
		v.put("title", info.title);
		v.put("size", info.getSize());
		v.put("position", info.position);
		v.put("last_play", info.lastPlayTime);
		return v;
	}

	long insert(VideoFileInfo info) {
		// Returns the new row id, or -1 if the insert failed.
		return db.insertWithOnConflict("local_video", null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
	}

	int update(VideoFileInfo info) {
		// Returns the number of rows changed, 0 when no row has this path.
		return db.update("local_video", values(info), "path=?", new String[] { info.getPath() });
	}

	int delete(VideoFileInfo info) {
		return db.delete("local_video", "path=?", new String[] { info.getPath() });
	}

	int deleteAll() {
		return db.delete("local_video", null, null);
	}

	/**
	 * All records, last played first.
	 */
	List<VideoFileInfo> queryAll() {
		List<VideoFileInfo> list = new ArrayList<VideoFileInfo>();
		// No selection gives every row; last_play DESC puts the most recently played first.
		Cursor c = db.query("local_video", null, null, null, null, null, "last_play DESC");
		try {
			while (c.moveToNext()) {
				VideoFileInfo info = new VideoFileInfo(AlbumTable.str(c, "path"),
						c.getLong(c.getColumnIndex("size")));
				info.title = AlbumTable.str(c, "title");
				info.position = AlbumTable.num(c, "position");
				info.lastPlayTime = c.getLong(c.getColumnIndex("last_play"));
				list.add(info);
			}
		} finally {
			// Closed in finally so the cursor is released even if reading a row throws.
			c.close();
		}
		return list;
	}
}
