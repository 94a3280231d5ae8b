/*
 * Polls the download manager for the current video's task and pushes its speed into CacheOverlay's
 * text, reposting itself every two seconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

final class CacheProgressHandler extends Handler
{

    final CacheOverlay owner;

    CacheProgressHandler(CacheOverlay overlay)
    {
        super();
        owner = overlay;
    }

    public final void handleMessage(Message msg)
    {
        // With no current video the message is not reposted, so polling stops until onPlayStarted
        // sends message 0 again.
        if(owner.activity.getCurrentVideo() != null)
        {
            VideoTask task = VideoApplication.getInstance().getDownloadManager().find(owner.activity.getCurrentVideo().getTaskKey());
            if(task != null)
            {
                owner.speed = task.getSpeed();
                owner.updateCacheText();
            }
            // Reposts every 2 s until hide() removes message 0.
            sendEmptyMessageDelayed(0, 2000L);
        }
    }
}
