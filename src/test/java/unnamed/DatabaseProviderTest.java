/*
 * Drives the provider registered under DatabaseProvider.AUTHORITY through a ContentResolver,
 * addressing a table by its name as the URI path. The scan-directory table is emptied, written by
 * insert, bulkInsert, an update through the returned row URI and a delete carrying notify=false,
 * while an observer counts change notifications. The rows are then read back sorted and compared
 * with what ScanDirectoryManager reports. A path naming no table gives a null insert and a query
 * that throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    /**
     * Counts every onChange it receives; with no Handler given, the notification is not posted to
     * a looper.
     */
    static final class Counter extends ContentObserver {
        int changes;

        Counter() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            this.changes++;
        }
    }

    /**
     * Values holding only the "dir" column.
     */
    private static ContentValues dir(String path) {
        ContentValues v = new ContentValues();
        v.put("dir", path);
        return v;
    }

    @Test
    public void tablesAreReadAndWrittenByUri() {
        Robolectric.setupContentProvider(DatabaseProvider.class, DatabaseProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = Uri.parse("content://" + DatabaseProvider.AUTHORITY + "/scan_dirs_table");
        Counter counter = new Counter();
        // Emptied before the observer is registered, so this delete's notification is not counted.
        resolver.delete(table, null, null);
        resolver.registerContentObserver(table, true, counter);

        Uri row = resolver.insert(table, dir("/sdcard/a"));
        // Three non-null values, yet a count of 2, and the query below finds only a2 and c: the
        // batch stops at the null, so b and c are stored and d never is.
        assertEquals(2, resolver.bulkInsert(table, new ContentValues[] { dir("/sdcard/b"), dir("/sdcard/c"), null, dir("/sdcard/d") }));
        ContentValues renamed = dir("/sdcard/a2");
        // The row URI from insert selects just that row, so exactly one row changes.
        assertEquals(1, resolver.update(row, renamed, null, null));
        Uri quiet = table.buildUpon().appendQueryParameter("notify", "false").build();
        assertEquals(1, resolver.delete(quiet, "dir=?", new String[] { "/sdcard/b" }));
        // Over the four writes, two notifications in all reach the observer; the notify=false
        // delete is not meant to be one of them.
        assertEquals(2, counter.changes);

        // Sorted by dir, "/sdcard/a2" comes before "/sdcard/c".
        Cursor cursor = resolver.query(table, new String[] { "dir" }, null, null, "dir");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("/sdcard/a2", cursor.getString(0));
        cursor.close();
        assertEquals("[/sdcard/a2, /sdcard/c]", ScanDirectoryManager.getInstance().getDirs().toString());

        Uri unknown = Uri.parse("content://" + DatabaseProvider.AUTHORITY + "/no_such_table");
        // An unknown table makes insert return null instead of throwing, while the query below
        // must throw.
        assertNull(resolver.insert(unknown, dir("/x")));
        try {
            resolver.query(unknown, null, null, null, null);
            fail();
        } catch (SQLiteException expected) {
        }
        // Leaves the table empty for the tests that follow.
        resolver.delete(table, null, null);
    }
}
