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
            // The finished file plays as a local file: its path and size, with the task's title.
            VideoFileInfo params = new VideoFileInfo(task.getFilePath(), task.getFileSize());
            params.title = task.getTitle();
            PlayerLauncher.launch(this.owner.hostActivity, null, params);
            return;
        }
        this.owner.adapter.toggleItem(position);
    }
}
