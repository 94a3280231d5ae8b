/*
 * Keeps (uri, "_data") pairs in memory as a content provider: insert appends a pair and hands back
 * the URI it was given, and query returns a one-column "_data" cursor of the paths stored under
 * exactly that URI string. Projection, selection, arguments and order are ignored; update and
 * delete change nothing and return 0.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store for tests: rows inserted under a URI are listed back with their "_data" path.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Pairs of URI string and "_data" path, in insertion order, held only for the life of this
     * provider object.
     */
    private final List<String[]> rows = new ArrayList<String[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new String[] { uri.toString(), values.getAsString("_data") });
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
        for (String[] row : rows) {
            // The comparison is exact on the whole string, so a URI with an added query or id does
            // not match rows stored under its parent.
            if (row[0].equals(uri.toString())) {
                cursor.addRow(new Object[] { row[1] });
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
