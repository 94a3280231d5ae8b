/*
 * Receives scan progress: a state code and, for found videos, a list of VideoFileInfo entries.
 */
package unnamed;

import java.util.List;

public abstract interface ScanResultListener {
    public abstract void onResult(int state, List videos);
}
