/*
 * Issues detail and episodes requests for a series on a shared request queue and keeps at most one
 * request of each kind. Starting a new request cancels the previous one of that kind. Results go
 * to the two callback objects built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class VideoRequestManager
        extends ContextHandlerBase {
    private static final String logTag = VideoRequestManager.class.getSimpleName();
    private RequestCallback detailCallback;
    private RequestCallback episodesCallback;
    private DetailRequest detailTask;
    private EpisodesRequest episodesTask;
    private RequestQueue taskQueue;

    public VideoRequestManager(Context context,
                               Handler handler) {
        super(context, handler);
        detailCallback = new DetailRequestCallback(this);
        episodesCallback = new EpisodesRequestCallback(this);
        taskQueue = RequestQueueFactory.getInstance(this.context);
    }

    /**
     * The same timestamp starts the task and is stored on the series info as its request time. The
     * task is queued only if RequestQueue reports it runnable.
     */
    public final void loadDetail(SeriesInfo info) {
        if (detailTask != null) {
            taskQueue.cancel(detailTask);
        }
        long time = System.currentTimeMillis();
        detailTask = new DetailRequest(detailCallback, info);
        detailTask.start(time);
        info.setRequestTime(time);
        if (RequestQueue.isRunnable(detailTask)) {
            taskQueue.add(detailTask);
        }
    }

    /**
     * Follows the same pattern as loadDetail, except the time is stored on the info before the old
     * task is cancelled.
     */
    public final void loadEpisodes(SeriesInfo info) {
        long time = System.currentTimeMillis();
        info.setEpisodesRequestTime(time);
        if (episodesTask != null) {
            taskQueue.cancel(episodesTask);
        }
        episodesTask = new EpisodesRequest(episodesCallback, info);
        episodesTask.start(time);
        if (RequestQueue.isRunnable(episodesTask)) {
            taskQueue.add(episodesTask);
        }
    }
}
