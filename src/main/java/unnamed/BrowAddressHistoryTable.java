/*
 * Stores visited browser addresses in brow_adress_history, each stamped with the current time in
 * milliseconds, and can empty the table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The brow_adress_history table: addresses visited in the browser.
 */
class BrowAddressHistoryTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS brow_adress_history("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, time INTEGER)";

	private final SQLiteDatabase db;

	BrowAddressHistoryTable(SQLiteDatabase db) {
		this.db = db;
	}

	boolean insert(BookmarkItem item) {
		ContentValues v = new ContentValues();
		v.put("title", item.title);
		v.put("url", item.url);
		v.put("time", System.currentTimeMillis());
		// insert returns -1 on failure, so true means a row was added.
		return db.insert("brow_adress_history", null, v) != -1;
	}

	boolean deleteAll() {
		// A null where clause deletes every row, and the count is never negative, so this is true
		// even for an empty table.
		return db.delete("brow_adress_history", null, null) >= 0;
	}
}
