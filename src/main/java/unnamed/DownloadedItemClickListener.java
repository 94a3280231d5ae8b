package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.download.task.VideoTask;

final class DownloadedItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadedFragment owner;

    DownloadedItemClickListener(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Outside edit mode a tap plays the file; inside it, the tap toggles the row's check.
        if (!this.owner.editMode) {
            VideoTask task = ((DownloadItem) this.owner.adapter.getItems().get(position)).task;
            PlayParams params = PlayManager.getInstance(false).createParams();
            params.title = task.getTitle();
            params.url = task.getUrl();
            // The page is the task's key: the player finds the task and plays its file.
            params.pageUrl = task.getPageUrl();
            params.filePath = task.getFilePath();
            params.fileSize = task.getFileSize();
            params.duration = task.getDuration();
            // config and params refer to each other, and both carry the same file size.
            DownloadConfig config = new DownloadConfig();
            config.params = params;
            fileUnderAlbum(config, params, task);
            config.directory = task.getDirectory();
            config.fileName = task.getFileName();
            config.fileSize = params.fileSize;
            params.config = config;
            PlayerLauncher.launch(this.owner.hostActivity, config, params);
            return;
        }
        this.owner.adapter.toggleItem(position);
    }

    /**
     * The watch history keeps a replay (from 已下载 or 下载中) under its task's album: the album's
     * row keeps its title, site and type, and names the episode the task was downloaded as (-1:
     * none). Under an album never played the row takes the task's title, which already names it.
     */
    static void fileUnderAlbum(DownloadConfig config, PlayParams params, VideoTask task) {
        config.id = task.getAlbumId();
        DownloadConfig stored = VideoDetailPresenter.findStored(config.id);
        params.episode = stored != null && task.getEpisode() != -1 ? String.valueOf(task.getEpisode()) : null;
        config.title = stored != null ? stored.title : task.getTitle();
        config.site = stored != null ? stored.site : null;
        config.type = stored != null ? stored.type : task.getType();
    }
}
