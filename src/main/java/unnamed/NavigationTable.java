/*
 * Records chosen navigation items in the navigation_table SQLite table, each insert adding a new
 * row stamped with the current time in milliseconds. _id autoincrements, so choosing the same item
 * twice gives two rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The navigation_table table: navigation items recorded as chosen.
 */
class NavigationTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS navigation_table("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, name TEXT, title TEXT, tag TEXT,"
			+ " url TEXT, icon_url TEXT, time INTEGER)";

	private final SQLiteDatabase db;

	NavigationTable(SQLiteDatabase db) {
		this.db = db;
	}

	boolean insert(NavigationItem item) {
		ContentValues v = new ContentValues();
		v.put("category", item.getCategory());
		v.put("name", item.getName());
		v.put("title", item.getTitle());
		v.put("tag", item.getTag());
		v.put("url", item.getUrl());
		v.put("icon_url", item.getIconUrl());
		v.put("time", System.currentTimeMillis());
		// SQLiteDatabase.insert returns -1 on failure, so true means a row was written.
		return db.insert("navigation_table", null, v) != -1;
	}

	boolean deleteAll() {
		// delete returns the count of removed rows, so this is also true when the table was
		// already empty (0).
		return db.delete("navigation_table", null, null) >= 0;
	}
}
