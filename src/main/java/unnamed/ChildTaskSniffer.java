package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Sniffs the page of a page task (no media address yet) and takes the answer, which LocalSniffer
 * gives on its own thread, to the engine's main thread: SnifferResultHandler then makes the child
 * task with the address found, or fails the page task with error 9.
 */
final class ChildTaskSniffer implements SnifferResultListener, Runnable
{
    private final SnifferResultHandler resultHandler;
    private String result;

    ChildTaskSniffer(TaskController controller, ChildTask task)
    {
        resultHandler = new SnifferResultHandler(controller, task);
    }

    public void onSnifferResult(String refer, String result)
    {
        this.result = result;
        new Handler(Looper.getMainLooper()).post(this);
    }

    public void run()
    {
        resultHandler.onSniffResult(!StringUtils.isBlank(result), result);
    }
}
