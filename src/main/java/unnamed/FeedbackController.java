/*
 * Sends user feedback through a shared request queue and keeps at most one of its own requests
 * outstanding. Responses go to FeedbackRequestCallback, which sends messages to the handler given
 * at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**控制器类请求接口数据*/
public class FeedbackController extends ContextHandlerBase
{

    private static final String TAG = FeedbackController.class.getSimpleName();

    /**反馈请求响应回调*/
    private RequestCallback callback = new FeedbackRequestCallback(this);

    /**上一次反馈请求*/
    private FeedbackRequestTask request;

    /**请求队列*/
    private RequestQueue requestQueue = RequestQueueFactory.getInstance(context);

    /**
     * 构造函数
     * @param context
     * @param handler
     */
    public FeedbackController(Context context, Handler handler)
    {
        super(context, handler);
    }

    /**
     * 发送反馈，取消上一次未完成的请求
     * @param request
     * @return 是否已加入请求队列
     */
    public final boolean sendFeedback(FeedbackRequest request)
    {
        // Cancels the previous request before queuing the new one, so repeated submits leave only
        // the latest pending.
        if (this.request != null)
        {
        	requestQueue.cancel(this.request);
            this.request = null;
        }

        this.request = new FeedbackRequestTask(callback, request);
        // Returns the queue's add result, which tells whether the request was queued.
        return requestQueue.add(this.request);
    }

}
