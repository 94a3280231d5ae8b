/*
 * Queues first-page and next-page ranking requests on a shared RequestQueue. Each task is wrapped
 * with a callback that posts the result to handler and clears loading. loading is set only when a
 * task is accepted. pendingTasks holds the last accepted task, so resumePendingTasks can queue it
 * again when nothing is loading.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class RankingLoader extends ContextHandlerBase {
	static final String TAG = RankingLoader.class.getSimpleName();
	private Context context2;
	private RequestQueue taskManager;
	RankingRequestTask firstTask;
	RankingRequestTask moreTask;
	List pendingTasks = new LinkedList();
	boolean loading = false;
	private RequestCallback firstCallback = new FirstLoadCallback(this);
	private RequestCallback moreCallback = new MoreLoadCallback(this);

	public RankingLoader(Context context, Handler handler) {
		super(context, handler);
		this.context2 = context;
		this.taskManager = RequestQueueFactory.getInstance(this.context2);
	}

	public final boolean isLoading() {
		return this.loading;
	}

	/**
	 * Load state 0 marks a first-page request. The return value reflects loading, which can still be
	 * true from an earlier request if this one is refused.
	 */
	public final boolean loadFirstPage(RankingRequest request) {
		request.setLoadState(0);
		this.firstTask = new RankingRequestTask(this.firstCallback, request);
		if (RequestQueue.isRunnable(this.firstTask)) {
			this.loading = true;
			this.taskManager.add(this.firstTask);
			this.pendingTasks.clear();
			this.pendingTasks.add(this.firstTask);
		}

		return this.loading;
	}

	/**
	 * Works like loadFirstPage, but with load state 1 and the next-page callback. A refused task
	 * leaves pendingTasks unchanged.
	 */
	public final boolean loadMorePage(RankingRequest request) {
		request.setLoadState(1);
		this.moreTask = new RankingRequestTask(this.moreCallback, request);
		if (RequestQueue.isRunnable(this.moreTask)) {
			this.loading = true;
			this.taskManager.add(this.moreTask);
			this.pendingTasks.clear();
			this.pendingTasks.add(this.moreTask);
		}

		return this.loading;
	}

	public final void resumePendingTasks() {
		String obj = "request.mIsLoading=" + loading + ", mTaskListBak.size=" + pendingTasks.size();

		// Re-queues only while idle. The task re-queued is the last one accepted by loadFirstPage
		// or loadMorePage, and it reports through its original callback.
		if (!this.loading) {
			for (HttpTask r : (List<HttpTask>) this.pendingTasks) {
				if (RequestQueue.isRunnable(r)) {
					this.loading = true;
					this.taskManager.add(r);
				}
			}

		}
	}

}
