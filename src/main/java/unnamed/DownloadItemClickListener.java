package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.download.task.VideoTask;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener
{
    final DownloadFragment fragment;

    DownloadItemClickListener(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // Outside edit mode a tap plays the task; in edit mode it toggles the row's check.
        if (!fragment.editMode)
        {
            // The task is looked up from the manager by the row's key. Its url and page (the task's
            // key) go into the params, so the player plays through the engine's task.
            VideoTask task = fragment.downloadManager.find(((DownloadItem) fragment.downloadAdapter
                    .getItems().get(position)).task.getKey());
            PlayManager playManager = PlayManager.getInstance(false);
            PlayParams playParams = playManager.createParams();
            playParams.url = task.getUrl();
            playParams.pageUrl = task.getPageUrl();
            playParams.title = task.getTitle();
            playParams.type = task.getType();
            DownloadConfig downloadConfig = new DownloadConfig();
            downloadConfig.current = playParams;
            DownloadedItemClickListener.fileUnderAlbum(downloadConfig, playParams, task);
            downloadConfig.image = task.getImageUrl();
            // Config and params refer to each other before the player is launched.
            playParams.config = downloadConfig;
            PlayerLauncher.launch(fragment.hostActivity, downloadConfig, playParams);
        }
        else
        {
            fragment.downloadAdapter.toggleItem(position);
        }
    }
}
