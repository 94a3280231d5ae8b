/*
 * Hides the video activity's sliding menu on message -112 and shows it on -111. Other message ids
 * change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.ui.VideoActivity;

public final class VideoActivityHandler extends Handler {
    final VideoActivity activity;

    public VideoActivityHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        VideoActivity.getLogTag();
        String str = "msg id = " + msg.what;
        // The menu is fetched from the activity each time, so it must exist by the time either
        // message arrives.
        switch (msg.what) {
            case -112:
                activity.getSlidingMenu().hide();
                break;
            case -111:
                activity.getSlidingMenu().show();
                break;
        }
    }
}
