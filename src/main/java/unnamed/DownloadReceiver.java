/*
 * Listens for task notifications while DownloadFragment is resumed and maps the videotask_notify
 * extra to a reload or a redraw.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadReceiver extends BroadcastReceiver
{
    final DownloadFragment fragment;

    DownloadReceiver(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A missing extra reads as 5, which matches neither branch and does nothing.
        int notify = intent.getIntExtra("videotask_notify", 5);
        // Value 6 reloads the task list through the loader; value 7 only redraws the existing
        // rows.
        if (notify == 6)
        {
            if (fragment.taskLoader != null)
            {
                fragment.taskLoader.refresh();
            }
        }
        else if (notify == 7)
        {
            if (fragment.downloadAdapter != null)
            {
                fragment.downloadAdapter.notifyDataSetChanged();
            }
        }
    }
}
