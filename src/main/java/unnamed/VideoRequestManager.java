package unnamed;

import android.content.Context;
import android.os.Handler;

public class VideoRequestManager
        extends ContextHandlerBase {
    private static final String logTag = VideoRequestManager.class.getSimpleName();
    private RequestCallback firstCallback;
    private RequestCallback secondCallback;
    private FirstRequestTask firstTask;
    private EpisodesRequest secondTask;
    private RequestQueue taskQueue;

    public VideoRequestManager(Context context,
                               Handler handler) {
        super(context, handler);
        firstCallback = new PrimaryRequestCallback(this);
        secondCallback = new SecondaryRequestCallback(this);
        taskQueue = RequestQueueFactory.getInstance(this.context);
    }

    public final void loadPrimary(SeriesInfo info) {
        if (firstTask != null) {
            taskQueue.cancel(firstTask);
        }
        long time = System.currentTimeMillis();
        firstTask = new FirstRequestTask(firstCallback, info);
        firstTask.start(time);
        info.setRequestTime(time);
        if (RequestQueue.isRunnable(firstTask)) {
            taskQueue.add(firstTask);
        }
    }

    public final void loadSecondary(SeriesInfo info) {
        long time = System.currentTimeMillis();
        info.setSecondaryRequestTime(time);
        if (secondTask != null) {
            taskQueue.cancel(secondTask);
        }
        secondTask = new EpisodesRequest(secondCallback, info);
        secondTask.start(time);
        if (RequestQueue.isRunnable(secondTask)) {
            taskQueue.add(secondTask);
        }
    }
}
