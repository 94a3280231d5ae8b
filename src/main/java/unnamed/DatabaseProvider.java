/*
 * Exposes the helper's database through a ContentProvider in which the URI names the table, parsed
 * by UriSqlArguments together with the selection and its arguments. Every operation locks
 * DatabaseHelper.class, so provider access and DBWriterImpl writes are serialized. Writes that
 * change rows notify observers of the URI unless its notify parameter says otherwise, and query
 * cursors register for those notifications.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class DatabaseProvider extends ContentProvider {

	private static final String TAG = TagUtil.getTag(DatabaseProvider.class);

	/**
	 * Authority under which this provider's URIs resolve, derived from AppConfig.AUTHORITY_PREFIX.
	 */
	public static final String AUTHORITY = AppConfig.AUTHORITY_PREFIX + ".settings";

	@Override
	public boolean onCreate() {
		// Creates the helper singleton early with the provider's context so that later getInstance
		// calls reuse it.
		DatabaseHelper.getInstance(getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		synchronized (DatabaseHelper.class) {
			Uri newUri = null;
			UriSqlArguments parsedUri = new UriSqlArguments(uri);
			SQLiteDatabase db = DatabaseHelper.getInstance(getContext())
					.getWritableDatabase();
			long id = db.insert(parsedUri.table, null, values);
			// Insert returns -1 on failure, so a null Uri is returned and no change is announced
			// in that case.
			if (id > 0) {
				newUri = ContentUris.withAppendedId(uri, id);
				notifyChange(newUri);
			}
			return newUri;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		synchronized (DatabaseHelper.class) {
			int count = 0;
			// The selection and its arguments are combined with the URI into parsedUri.where and
			// parsedUri.args, which are then used for the SQL.
			UriSqlArguments parsedUri = new UriSqlArguments(uri, selection, selectionArgs);
			SQLiteDatabase db = DatabaseHelper.getInstance(getContext())
					.getWritableDatabase();
			count = db.update(parsedUri.table, values, parsedUri.where,
					parsedUri.args);
			if (count > 0) {
				notifyChange(uri);
			}
			return count;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		synchronized (DatabaseHelper.class) {
			int count = 0;
			UriSqlArguments parsedUri = new UriSqlArguments(uri, selection, selectionArgs);
			SQLiteDatabase db = DatabaseHelper.getInstance(getContext())
					.getWritableDatabase();
			count = db.delete(parsedUri.table, parsedUri.where,
					parsedUri.args);
			if (count > 0) {
				notifyChange(uri);
			}
			return count;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		synchronized (DatabaseHelper.class) {
			UriSqlArguments parsedUri = new UriSqlArguments(uri, selection, selectionArgs);
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables(parsedUri.table);

			SQLiteDatabase db = DatabaseHelper.getInstance(getContext())
					.getWritableDatabase();
			// Queries run on the writable handle, the same connection the writers use.
			Cursor cursor = queryBuilder.query(db, projection,
					parsedUri.where, parsedUri.args, null, null,
					sortOrder);
			// The cursor watches the request URI, so notifyChange on that URI lets holders of the
			// cursor reload.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			return cursor;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		synchronized (DatabaseHelper.class) {
			UriSqlArguments parsedUri = new UriSqlArguments(uri);
			SQLiteDatabase db = DatabaseHelper.getInstance(getContext())
					.getWritableDatabase();
			// All rows go in one transaction; count is the number of insert attempts, because
			// individual insert results are not checked.
			db.beginTransaction();
			int count = 0;
			for (ContentValues value : values) {
				// A null entry ends the loop early; rows before it are still committed.
				if (value == null)
					break;
				db.insert(parsedUri.table, null, value);
				count++;
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return count;
		}
	}

	/**
	 * Notifies when the notify query parameter is missing or exactly "true"; any other value, such
	 * as "false", suppresses the broadcast.
	 */
	private void notifyChange(Uri uri) {
		String notifyValue = uri.getQueryParameter("notify");
		if (notifyValue == null || "true".equals(notifyValue)) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

}
