/*
 * Shared base storing a Context and a Handler; VideoRepository's tasks post their results to that
 * handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class ContextHandlerBase {
	protected Context context = null;
	protected Handler handler = null;

	protected ContextHandlerBase(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
}
