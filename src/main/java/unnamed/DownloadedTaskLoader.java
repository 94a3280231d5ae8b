/*
 * Holds the DownloadManager and the task list handed in by the fragment, which replaces the
 * loader's own initial list so both share one object. refresh starts a DownloadedRefreshTask,
 * which rebuilds that list and notifies the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.LinkedList;
import java.util.List;

public final class DownloadedTaskLoader extends ContextHandlerBase {
    List<DownloadItem> tasks = new LinkedList();

    DownloadManager downloadManager = null;

    DownloadedTaskLoader(Context context, Handler handler, List<DownloadItem> tasks) {
        super(context, handler);
        this.context = context;
        this.tasks = tasks;
        downloadManager = VideoApplication.getInstance().getDownloadManager();
    }

    public final void refresh() {
        new DownloadedRefreshTask(this).start();
    }
}
