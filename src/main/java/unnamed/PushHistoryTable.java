/*
 * Holds the creation SQL for the history_push table and deletes its rows through a database the
 * caller supplies.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The history_push table: videos announced by push messages.
 */
class PushHistoryTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS history_push("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, title TEXT, time INTEGER)";

	private final SQLiteDatabase db;

	PushHistoryTable(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Returns the number of rows removed for that video id, which is 0 when none matched.
	 */
	int delete(String videoId) {
		return db.delete("history_push", "video_id=?", new String[] { videoId });
	}
}
