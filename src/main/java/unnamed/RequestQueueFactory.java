package unnamed;

import android.content.Context;

/**
 * Hands out the one RequestQueue of the process.
 */
public class RequestQueueFactory {

	private static RequestQueue queue;

	public static synchronized RequestQueue getInstance(Context context) {
		if (queue == null) {
			queue = new RequestQueue();
		}
		return queue;
	}
}
