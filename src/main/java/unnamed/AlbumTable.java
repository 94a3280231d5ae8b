/*
 * Maps DownloadConfig records and their current PlayParams onto one row of the album table and
 * back. values flattens a record, with booleans stored as 0 or 1 and the current episode's fields
 * in the cur_ columns. queryAll rebuilds records from the same columns and links each PlayParams
 * back to its DownloadConfig. insert, update and delete all find the row by the id column.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The album table: watch history and favourites, one row per DownloadConfig id with its current
 * episode.
 */
class AlbumTable {

	/**
	 * IF NOT EXISTS makes this statement do nothing on a database that already has the table, so
	 * it never adds columns to an existing table.
	 */
	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS album("
			+ "id TEXT PRIMARY KEY, title TEXT, url TEXT, type INTEGER, source_type INTEGER, refer TEXT,"
			+ " site TEXT, list_id TEXT, list_name TEXT, image TEXT, actor TEXT, presenter TEXT,"
			+ " genre TEXT, rating REAL, year TEXT, newest TEXT, has_new INTEGER, is_finish INTEGER,"
			+ " push INTEGER, in_history INTEGER, favorite INTEGER, is_watched INTEGER, order_asc INTEGER,"
			+ " update_time INTEGER, cur_id TEXT, cur_title TEXT, cur_url TEXT, cur_episode TEXT,"
			+ " cur_index TEXT, cur_image TEXT, cur_position INTEGER, cur_page_url TEXT, cur_tvid TEXT,"
			+ " cur_display_name TEXT)";

	private final SQLiteDatabase db;

	AlbumTable(SQLiteDatabase db) {
		this.db = db;
	}

	private static ContentValues values(DownloadConfig c) {
		ContentValues v = new ContentValues();
		v.put("id", c.id);
		v.put("title", c.title);
		v.put("url", c.url);
		v.put("type", c.type);
		v.put("source_type", c.sourceType);
		v.put("refer", c.refer);
		v.put("site", c.site);
		v.put("list_id", c.listId);
		v.put("list_name", c.listName);
		v.put("image", c.image);
		v.put("actor", c.actor);
		v.put("presenter", c.presenter);
		v.put("genre", c.genre);
		v.put("rating", c.rating);
		v.put("year", c.year);
		v.put("newest", c.newest);
		v.put("has_new", c.hasNew ? 1 : 0);
		v.put("is_finish", c.isFinish ? 1 : 0);
		v.put("push", c.push ? 1 : 0);
		v.put("in_history", c.inHistoryList ? 1 : 0);
		v.put("favorite", c.favorite ? 1 : 0);
		v.put("is_watched", c.isWatched ? 1 : 0);
		v.put("order_asc", c.orderAscending ? 1 : 0);
		v.put("update_time", c.updateTime);
		// With no current episode the cur_ columns are left out, so an update keeps the values
		// already stored in them.
		PlayParams p = c.current;
		if (p != null) {
			v.put("cur_id", p.id);
			v.put("cur_title", p.title);
			v.put("cur_url", p.url);
			v.put("cur_episode", p.episode);
			v.put("cur_index", p.index);
			v.put("cur_image", p.imageUrl);
			v.put("cur_position", p.position);
			v.put("cur_page_url", p.pageUrl);
			v.put("cur_tvid", p.tvId);
			v.put("cur_display_name", p.displayName);
		}
		return v;
	}

	/**
	 * Adds the record, replacing one with the same id; -1 on failure.
	 */
	long insert(DownloadConfig config) {
		// CONFLICT_REPLACE deletes the old row and writes a new one, so any column missing from
		// the values, such as the cur_ columns when current is null, ends up null.
		return db.insertWithOnConflict("album", null, values(config), SQLiteDatabase.CONFLICT_REPLACE);
	}

	int update(DownloadConfig config) {
		// Returns the number of rows changed; 0 means no row has this id, and nothing is added.
		return db.update("album", values(config), "id=?", new String[] { config.id });
	}

	int delete(DownloadConfig config) {
		return db.delete("album", "id=?", new String[] { config.id });
	}

	/**
	 * All records, latest first.
	 */
	List<DownloadConfig> queryAll() {
		List<DownloadConfig> list = new ArrayList<DownloadConfig>();
		// Newest update_time first; rows with equal times come in no set order.
		Cursor c = db.query("album", null, null, null, null, null, "update_time DESC");
		try {
			while (c.moveToNext()) {
				DownloadConfig d = new DownloadConfig();
				d.id = str(c, "id");
				d.title = str(c, "title");
				d.url = str(c, "url");
				d.type = num(c, "type");
				d.sourceType = num(c, "source_type");
				d.refer = str(c, "refer");
				d.site = str(c, "site");
				d.listId = str(c, "list_id");
				d.listName = str(c, "list_name");
				d.image = str(c, "image");
				d.actor = str(c, "actor");
				d.presenter = str(c, "presenter");
				d.genre = str(c, "genre");
				d.rating = c.getFloat(c.getColumnIndex("rating"));
				d.year = str(c, "year");
				d.newest = str(c, "newest");
				d.hasNew = num(c, "has_new") != 0;
				d.isFinish = num(c, "is_finish") != 0;
				d.push = num(c, "push") != 0;
				d.inHistoryList = num(c, "in_history") != 0;
				d.favorite = num(c, "favorite") != 0;
				d.isWatched = num(c, "is_watched") != 0;
				d.orderAscending = num(c, "order_asc") != 0;
				d.updateTime = c.getLong(c.getColumnIndex("update_time"));
				// A PlayParams is rebuilt only if at least one of the URL, the id or the page URL
				// is stored; a row with all three null keeps current as null.
				if (str(c, "cur_url") != null || str(c, "cur_id") != null || str(c, "cur_page_url") != null) {
					PlayParams p = new PlayParams();
					p.id = str(c, "cur_id");
					p.title = str(c, "cur_title");
					p.url = str(c, "cur_url");
					p.episode = str(c, "cur_episode");
					p.index = str(c, "cur_index");
					p.imageUrl = str(c, "cur_image");
					p.position = num(c, "cur_position");
					p.pageUrl = str(c, "cur_page_url");
					p.tvId = str(c, "cur_tvid");
					p.displayName = str(c, "cur_display_name");
					// The episode's type is not stored among the cur_ columns, so it takes the
					// record's type, and config links it back to its parent record.
					p.type = d.type;
					p.config = d;
					d.current = p;
				}
				list.add(d);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * The column must exist, since getColumnIndex returns -1 for an unknown name; a null value
	 * comes back as a null string.
	 */
	static String str(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	/**
	 * A null integer column reads as 0, so a missing flag becomes false and a missing position
	 * becomes 0.
	 */
	static int num(Cursor c, String column) {
		return c.getInt(c.getColumnIndex(column));
	}
}
