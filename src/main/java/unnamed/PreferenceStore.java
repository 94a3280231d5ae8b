/*
 * Releasable key-value preference store. The put methods stage typed values and commit persists
 * them. The int and long getters take no default, so each implementation chooses what a missing
 * key returns.
 */
package unnamed;

public abstract interface PreferenceStore
        extends Releasable {
    public abstract boolean putString(String key, String value);

    public abstract boolean commit();

    public abstract boolean putBoolean(String key, boolean value);

    public abstract boolean putInt(String key, int value);

    public abstract boolean putLong(String key, long value);

    public abstract String getString(String key, String defValue);

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract long getLong(String key);

    public abstract int getInt(String key);
}
