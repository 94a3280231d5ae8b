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
            // The task is looked up from the manager by the row's key. Its fields are then copied
            // into the shared PlayManager params.
            VideoTask task = fragment.downloadManager.find(((DownloadItem) fragment.downloadAdapter
                    .getItems().get(position)).task.getKey());
            PlayManager playManager = PlayManager.getInstance(false);
            PlayParams playParams = playManager.createParams();
            playParams.url = task.getUrl();
            playParams.fileName = task.getFileName();
            playParams.savePath = task.getSavePath();
            playParams.type = task.getType();
            playParams.episode = task.getEpisode();
            DownloadConfig downloadConfig = new DownloadConfig();
            downloadConfig.playParams = playParams;
            downloadConfig.title = task.getTitle();
            downloadConfig.albumId = task.getAlbumId();
            downloadConfig.imageUrl = task.getImageUrl();
            downloadConfig.type = playParams.type;
            // Config and params refer to each other before the player is launched.
            playParams.record = downloadConfig;
            PlayerLauncher.launch(fragment.hostActivity, downloadConfig, playParams);
        }
        else
        {
            fragment.downloadAdapter.toggleItem(position);
        }
    }
}
