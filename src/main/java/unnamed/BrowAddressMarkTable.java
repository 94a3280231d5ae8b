/*
 * Keeps browser bookmarks in brow_adress_mark, one row per address. update adds a bookmark or
 * replaces the row with the same address, delete removes one by address, and queryAll reads all
 * rows newest first.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The brow_adress_mark table: browser bookmarks, one per address.
 */
class BrowAddressMarkTable {

	/**
	 * The UNIQUE url is what lets update's CONFLICT_REPLACE swap in the new title and time for an
	 * existing address.
	 */
	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS brow_adress_mark("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT UNIQUE, time INTEGER)";

	private final SQLiteDatabase db;

	BrowAddressMarkTable(SQLiteDatabase db) {
		this.db = db;
	}

	boolean delete(String url) {
		// True only if a row with this exact address was removed.
		return db.delete("brow_adress_mark", "url=?", new String[] { url }) > 0;
	}

	/**
	 * Adds the bookmark or renews the one with the same address.
	 */
	boolean update(BookmarkItem item) {
		ContentValues v = new ContentValues();
		v.put("title", item.title);
		v.put("url", item.url);
		v.put("time", System.currentTimeMillis());
		// A replaced row gets a new time, so it moves to the front of queryAll's order.
		return db.insertWithOnConflict("brow_adress_mark", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/**
	 * All bookmarks, latest first.
	 */
	List<BookmarkItem> queryAll() {
		List<BookmarkItem> list = new ArrayList<BookmarkItem>();
		Cursor c = db.query("brow_adress_mark", new String[] { "title", "url" }, null, null, null, null,
				"time DESC");
		try {
			while (c.moveToNext()) {
				BookmarkItem item = new BookmarkItem();
				item.title = c.getString(0);
				item.url = c.getString(1);
				list.add(item);
			}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			c.close();
		}
		return list;
	}
}
