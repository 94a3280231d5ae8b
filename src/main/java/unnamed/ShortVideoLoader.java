/*
 * Sends first-page and next-page requests for a VideoListRequest through a shared request queue,
 * and reports results to the handler through LoaderCallback. loading is set when a request is
 * queued and cleared by the callback. requestType tells the callback which message codes to post.
 * tasks keeps the last queued request so resumeTasks can queue it again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses one ShortVideoRequest for every page. requestTime stamps each call so the callback can drop
 * responses from older calls.
 */
public class ShortVideoLoader extends ContextHandlerBase {
    static final String TAG = ShortVideoLoader.class.getSimpleName();

    /**
     * 任务管理
     */
    private RequestQueue taskManager;

    private ShortVideoRequest request;

    /**
     * Holds at most one request, since each load clears it before adding.
     */
    List tasks = new LinkedList();

    boolean loading;

    /**
     * 请求类型
     */
    int requestType;

    long requestTime;

    private RequestCallback callback;

    public ShortVideoLoader(Context context, Handler handler) {
        super(context, handler);

        loading = false;
        requestType = 0;
        callback = new LoaderCallback(this);

        taskManager = RequestQueueFactory.getInstance(context);
    }

    /**
     * The request object is made from the first param passed and reused by later calls. The
     * param's paging is reset and the type set to first page. The result is the loading flag,
     * which may still be true from an earlier request even when nothing was queued now.
     */
    public final boolean loadFirstPage(VideoListRequest param) {
        if (request == null) {
            request = new ShortVideoRequest(context, callback, param);
        }

        requestTime = System.currentTimeMillis();
        request.start(requestTime);
        param.reset();
        requestType = 0;
        param.setRequestType(requestType);

        if (RequestQueue.isRunnable(request)) {
            loading = true;
            taskManager.add(request);

            tasks.clear();
            tasks.add(request);
        }

        return loading;
    }

    /**
     * Needs loadFirstPage to have run first, since that creates the request. The param is not
     * reset, so paging continues from its current state, and nothing is queued once the request
     * reports it is finished.
     */
    public final boolean loadNextPage(VideoListRequest param) {
        boolean result = false;
        requestType = 1;
        param.setRequestType(requestType);
        requestTime = System.currentTimeMillis();
        request.start(requestTime);

        if (RequestQueue.isRunnable(request) && !request.isFinished()) {
            loading = true;
            taskManager.add(request);

            tasks.clear();
            tasks.add(request);
        }
        result = loading;
        return result;
    }

    /**
     * Does nothing while a request is in flight; otherwise every runnable stored task is queued
     * again.
     */
    public final void resumeTasks() {
        if (!loading) {
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                HttpTask task = (HttpTask) it.next();
                if (RequestQueue.isRunnable(task)) {
                    loading = true;
                    taskManager.add(task);
                }
            }
        }
    }

    public final boolean isLoading() {
        return loading;
    }
}
