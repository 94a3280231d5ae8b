/*
 * Handles taps on a download row's control area. It looks up the task by the row's key and acts on
 * the task's state: it either stops the task, or runs an SD card check and then hands a
 * StartFilterCallback to the network monitor, which decides whether the download starts.
 */
package unnamed;

import android.view.View;

import com.baidu.video.download.task.VideoTask;

final class DownloadItemActionListener implements ItemActionCallback
{
    final DownloadFragment fragment;

    DownloadItemActionListener(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final void onItemAction(View view, int position)
    {
        // The view's tag must be an Integer; only the control-area id acts, and other tags are
        // ignored.
        final int id = ((Integer) view.getTag()).intValue();
        if (id == DownloadingAdapter.TASK_CTRL_AREA_ID)
        {
            // Positions outside the adapter's item list are dropped.
            if (position < 0 || position >= fragment.downloadAdapter.getItems().size())
            {
                return;
            }
            // Looked up in the manager by key, so the switch reads the manager's task for that
            // row.
            VideoTask task = fragment.downloadManager.find(((DownloadItem) fragment.downloadAdapter
                    .getItems().get(position)).task.getKey());
            // States 1 and 5 stop the task and states 2 and 4 start it; any other state leaves it
            // alone.
            switch (task.getState())
            {
            case 1:
            case 5:
                fragment.downloadManager.stop(task);
                break;

            case 2:
            case 4:
                final NetworkMonitor detectView = (NetworkMonitor) fragment.services
                        .getService(NetworkMonitor.class);
                // With no SD card mounted, the SD card dialog shows and this tap starts nothing.
                if (!detectView.isSdCardMounted())
                {
                    detectView.showSdCardDialog(fragment.hostActivity);
                    break;
                }

                // The start itself happens later, in StartFilterCallback, once the monitor
                // reports.
                detectView.setFilterCallback(new StartFilterCallback(fragment, task));
                break;
            }
        }
    }
}
