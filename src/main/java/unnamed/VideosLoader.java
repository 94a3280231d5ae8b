/*
 * Starts video list requests on a shared request queue and tracks whether one is in flight. Each
 * request carries a callback that clears loading and reports to the handler through message codes.
 * The page request is built once in refreshVideos and reused by loadMoreVideos, which relies on
 * that earlier call. loadState is set before each add and tells the callback which kind of request
 * finished.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class VideosLoader extends ContextHandlerBase {

    static final String TAG = VideosLoader.class.getSimpleName();

    private PageListRequest refreshRequest = null;
    private TopicRequest cacheRequest = null;
    private CommandRequest recommendRequest = null;

    /**
     * Volatile, so a write made by a callback is seen by isLoading on any thread.
     */
    volatile boolean    loading   = false;
    int loadState = 0;

    private RequestCallback recommendCallback = new RecommendVideosCallback(this);
    private RequestCallback pageCallback = new VideosCallback(this);

    private RequestCallback headerCallback = new HeaderCallback(this);

    private RequestQueue requestQueue;

    protected VideosLoader(Context context, Handler handler) {
        super(context, handler);
        this.requestQueue = RequestQueueFactory.getInstance(this.context);
    }

    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Creates a new request on each call and leaves loading unchanged; the result arrives through
     * headerCallback.
     */
    public final void loadCachedVideos(VideoQuery query) {

        this.cacheRequest = new TopicRequest(this.context, this.headerCallback, query);
        this.requestQueue.add(this.cacheRequest);
    }

    public final void refreshVideos(VideoQuery query) {

        if (this.refreshRequest == null) {
            refreshRequest = new PageListRequest(context, this.pageCallback, query);
        }

        loadState = 0;
        query.setPage(loadState);

        // Only isRunnable gates the add here; there is no isRunning check as in the other two
        // loaders.
        if (RequestQueue.isRunnable(refreshRequest)) {
            this.loading = true;
            this.requestQueue.add(this.refreshRequest);
        }
    }

    public final void loadRecommendVideos(VideoDataStore datastore) {

        if (this.recommendRequest == null) {
            recommendRequest = new CommandRequest(this.recommendCallback, datastore);
        }

        if (RequestQueue.isRunnable(this.recommendRequest) && !this.recommendRequest.isRunning()) {
            this.loading = true;
            this.requestQueue.add(recommendRequest);
        }
    }

    /**
     * Returns the loading flag, which stays true while any earlier request is still pending, not
     * only one queued here.
     */
    public final boolean loadMoreVideos(VideoQuery query) {

        String message = "loadMoreVideos....hasMore = " + query.hasMore();

        loadState = 1;
        query.setPage(loadState);

        if (RequestQueue.isRunnable(refreshRequest) &&
                !refreshRequest.isRunning()) {
            this.loading = true;
            this.requestQueue.add(this.refreshRequest);
        }

        return this.loading;
    }
}
