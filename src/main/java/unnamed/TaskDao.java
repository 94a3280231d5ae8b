/*
 * Stores download tasks in the "task" table of the app database, keyed by task key. values
 * flattens a task into columns for key, type, name, URL, state, progress and its full JSON.
 * queryAll rebuilds each task by type from just the type and JSON columns. insertAll wraps its
 * inserts in one transaction so a single failed insert rolls back the whole batch.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The task table (VideoTaskTable): one row per task, keyed by the task key, holding the task's
 * type and its JSON.
 */
public final class TaskDao {
    /**
     * The writable database is opened when the DAO is constructed, using the application instance
     * rather than a caller's context.
     */
    private final SQLiteDatabase db = DatabaseHelper.getInstance(VideoApplication.getInstance()).getWritableDatabase();

    private static ContentValues values(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("task_key", task.getKey());
        values.put("type", Integer.valueOf(task.getType()));
        values.put("name", task.title);
        values.put("url", task.url);
        values.put("state", Integer.valueOf(task.state));
        values.put("progress", Integer.valueOf(task.progress));
        values.put("data", task.toJson().toString());
        return values;
    }

    public final long insert(DownloadTask task) {
        return db.insert("task", null, values(task));
    }

    public final void update(DownloadTask task) {
        db.update("task", values(task), "task_key=?", new String[]{task.getKey()});
    }

    public final void delete(DownloadTask task) {
        db.delete("task", "task_key=?", new String[]{task.getKey()});
    }

    public final List queryAll() {
        List list = new ArrayList();
        // Ordering by _id returns the rows in _id order.
        Cursor cursor = db.query("task", new String[]{"type", "data"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DownloadTask task = TaskUtils.createTask(cursor.getInt(0));
                // Rows whose type createTask gives no task for are skipped.
                if (task != null) {
                    task.fromJson(new JSONObject(cursor.getString(1)));
                    list.add(task);
                }
            }
        } catch (Exception e) {
            // An error stops the scan, but the tasks read before it are still returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    public final boolean insertAll(List tasks) {
        db.beginTransaction();
        try {
            for (Object task : tasks) {
                if (insert((DownloadTask) task) == -1L) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back
                    // every row inserted in this batch.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
