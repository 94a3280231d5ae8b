package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.download.task.VideoTask;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final DownloadedFragment owner;

    ItemClickListener2(DownloadedFragment downloadedFragment) {
        this.owner = downloadedFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Outside edit mode a tap plays the file; inside it, the tap toggles the row's check.
        if (!this.owner.editMode) {
            String str = DownloadedFragment.TAG;
            String str2 = "startPlay.position=" + position;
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
            // the watch history keeps the replay under the task's album: the album's row keeps its title, site and type
            config.id = task.getAlbumId();
            DownloadConfig stored = VideoDetailPresenter.findStored(config.id);
            params.episode = episode(task, stored);
            config.title = stored != null ? stored.title : task.getTitle();
            config.site = stored != null ? stored.site : null;
            config.directory = task.getDirectory();
            config.fileName = task.getFileName();
            config.type = stored != null ? stored.type : task.getType();
            config.fileSize = params.fileSize;
            params.config = config;
            PlayerLauncher.launch(this.owner.hostActivity, config, params);
            return;
        }
        this.owner.adapter.toggleItem(position);
    }

    /**
     * The episode a replay names: the one its task was downloaded as (-1: none). Under an album
     * never played the row takes the task's title, which already names it.
     */
    static String episode(VideoTask task, DownloadConfig stored) {
        return stored != null && task.getEpisode() != -1 ? String.valueOf(task.getEpisode()) : null;
    }
}
