/*
 * Stores, removes and lists directory paths in the scan_dirs_table table through a database the
 * caller supplies.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The scan_dirs_table table: directories where videos were found.
 */
class ScanDirsTable {

	/**
	 * Because dir is UNIQUE, a second insert of the same path would fail, so save deletes first.
	 */
	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS scan_dirs_table("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, dir TEXT UNIQUE)";

	private final SQLiteDatabase db;

	ScanDirsTable(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Stores the directory once.
	 */
	boolean save(String dir) {
		// Removing any existing row first lets the insert succeed for a repeated path and gives
		// that path a new, higher _id.
		db.delete("scan_dirs_table", "dir=?", new String[] { dir });
		ContentValues v = new ContentValues();
		v.put("dir", dir);
		// insert returns -1 on failure, which becomes false.
		return db.insert("scan_dirs_table", null, v) != -1;
	}

	boolean delete(String dir) {
		return db.delete("scan_dirs_table", "dir=?", new String[] { dir }) > 0;
	}

	ArrayList<String> queryAll() {
		ArrayList<String> dirs = new ArrayList<String>();
		// Ordered by _id, so directories come out in the order they were last saved.
		Cursor c = db.query("scan_dirs_table", new String[] { "dir" }, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				dirs.add(c.getString(0));
			}
		} finally {
			// Closed in finally so the cursor is released even if reading throws.
			c.close();
		}
		return dirs;
	}
}
