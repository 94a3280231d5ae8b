/*
 * Starts batch save and batch delete jobs over a list of history videos, each as a new task given
 * this controller and the list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * 在后台执行列表批量操作
 */
public class ListOperationController extends ContextHandlerBase
{

    static final String TAG = ListOperationController.class.getSimpleName();

    ListOperationController(Context context, Handler handler)
    {
        super(context, handler);
        this.context = context;
    }

    public final void runBatchSave(List toSavedVideos)
    {
        // Each call starts a separate task; calls are not queued or merged here.
        new LoadHistoryTask(this, toSavedVideos).start();
    }

    public final void runBatchDelete(List removedVideos)
    {
        new DeleteHistoryTask(this, removedVideos).start();
    }

}
