/*
 * Posts an empty message with what set to -1 to the given handler after 2000 ms.
 */
package unnamed;

import android.os.Handler;

public final class HandlerUtils {
    public static void scheduleTimeout(Handler h)
    {
        h.sendEmptyMessageDelayed(-1, 2000L);
    }
}
