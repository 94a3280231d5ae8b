package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler 单独封装，防止内存泄露
 *
 */
final class DownloadFragmentHandler extends Handler
{
    private final WeakReference<DownloadFragment> fragmentRef;

    DownloadFragmentHandler(final DownloadFragment downloadFragment)
    {
        super();
        fragmentRef = new WeakReference<DownloadFragment>(downloadFragment);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        DownloadFragment fragment = null;
        if (null != fragmentRef)
        {
            fragment = fragmentRef.get();
        }

        // Messages are dropped once the fragment has been collected or isActive() is false.
        if (null == fragment || !fragment.isActive())
        {
            return;
        }

        switch (msg.what)
        {
        // Message 0 hands the shared task list to the adapter, under the lock a refresh rebuilds it in.
        case 0:
            synchronized (fragment.taskList)
            {
                fragment.downloadAdapter.setTasks(fragment.taskList);
            }
            break;

        case -1:
            // Message -1 redraws the rows and reposts itself every 2000 ms. It stops when the
            // fragment's onPause() removes it, when the adapter is null or when isActive() turns false.
            if ((fragment.downloadAdapter != null) && (fragment.isActive()))
            {
                fragment.downloadAdapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(-1, 2000);
            }
            break;

        default:
            break;
        }
    }
}
