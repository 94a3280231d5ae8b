/*
 * PreferenceStore backed by one private SharedPreferences file and a single editor created with
 * it. Puts are staged on that editor until commit writes them. The first object constructed
 * becomes the static instance until release clears it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsStore implements PreferenceStore {
    private static SharedPrefsStore instance = null;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public SharedPrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("bdvideo", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        synchronized (this) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public final void release() {
        instance = null;
    }

    public static Releasable getInstance() {
        return instance;
    }

    @Override
    public final boolean putString(String key, String value) {
        // Editor put methods return the editor itself, so these results are true whenever a put
        // returns normally; only commit reports whether values were saved.
        return editor.putString(key, value) != null;
    }

    @Override
    public final boolean commit() {
        // Editor.commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    @Override
    public final boolean putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value) != null;
    }

    @Override
    public final boolean putInt(String key, int value) {
        return editor.putInt(key, value) != null;
    }

    @Override
    public final boolean putLong(String key, long value) {
        return editor.putLong(key, value) != null;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public final int getInt(String key) {
        // A missing key reads as -1.
        return prefs.getInt(key, -1);
    }

    @Override
    public final long getLong(String key) {
        // A missing key reads as 0.
        return prefs.getLong(key, 0L);
    }

    @Override
    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
