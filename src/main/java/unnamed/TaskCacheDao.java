/*
 * Stores fetched content in the task_cache table keyed by URL, keeping at most one row per URL; it
 * works on whatever database handle the caller passes in.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

class TaskCacheDao {
	private static final String TAG = TaskCacheDao.class.getSimpleName();

	private SQLiteDatabase database = null;

	public TaskCacheDao(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Resolves to a task_cache table with an autoincrement _ID primary key and text url and
	 * content columns; IF NOT EXISTS makes re-running it harmless.
	 */
	final static String CREATE_TABLE_SQL = String
			.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
					"task_cache", "_ID", "url", "content");

	/**
	 * Save cache of entry, unique by url.
	 */
	public final long saveContent(String url, String content) {
		// Deleting before inserting keeps one row per url, since the table itself has no unique
		// constraint.
		this.database.delete("task_cache", "url=?", new String[] { url });
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("content", content);
		// Returns the new row id, or -1 if the insert failed.
		return this.database.insert("task_cache", null, values);
	}
	
	public final void clearAll(){
		this.database.delete("task_cache", null, null);
	}

	/**
	 * Load saved cache content.
	 */
	public final String loadContent(String url) {
		Cursor cursor = null;
		try {
			cursor = this.database.query("task_cache", new String[] { "_ID",
					"url", "content" }, "url=?", new String[] { url }, null,
					null, null);
			String content = null;
			// Only the first matching row is read; no match gives null.
			if (cursor != null && cursor.moveToFirst()) {
				content = cursor.getString(cursor.getColumnIndex("content"));
			}
			return content;
		} catch (SQLiteException sqlite) {
			sqlite.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
