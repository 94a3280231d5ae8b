/*
 * Splits a content URI into a table name, a where clause and its arguments for a SQL query. A
 * one-segment path keeps the caller's clause, and a two-segment path matches the row id.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Table, where clause and arguments of a content URI: content://authority/table or
 * content://authority/table/id.
 */
public class UriSqlArguments {

	public final String table;
	public final String where;
	public final String[] args;

	public UriSqlArguments(Uri uri) {
		this(uri, null, null);
	}

	public UriSqlArguments(Uri uri, String where, String[] args) {
		int segments = uri.getPathSegments().size();
		if (segments == 1) {
			this.table = uri.getPathSegments().get(0);
			this.where = where;
			this.args = args;
		} else if (segments == 2) {
			if (!TextUtils.isEmpty(where)) {
				throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
			}
			this.table = uri.getPathSegments().get(0);
			this.where = "_id=?";
			this.args = new String[] { String.valueOf(ContentUris.parseId(uri)) };
		} else {
			throw new IllegalArgumentException("Invalid URI: " + uri);
		}
	}
}
