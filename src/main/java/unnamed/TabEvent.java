package unnamed;

import android.os.Bundle;

/**
 * An event between the local page and its tabs: type 0 is the title bar's edit/done tap, 1 and 2
 * set the title bar's actions ("enable", "text" in data).
 */
public final class TabEvent {
    public int type;
    public Bundle data = new Bundle();

    public TabEvent(int type) {
        this.type = type;
    }

    public final void putString(String key, String value) {
        data.putString(key, value);
    }

    public final String getString(String key) {
        return data.getString(key);
    }

    public final String getExtra(String key) {
        return data.getString(key);
    }
}
