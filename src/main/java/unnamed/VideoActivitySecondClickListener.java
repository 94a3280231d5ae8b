/*
 * Toggles the video activity's menu on any click, ignoring the clicked view and its tag.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;

public final class VideoActivitySecondClickListener
        implements View.OnClickListener {
    final VideoActivity activity;

    public VideoActivitySecondClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMenu();
    }
}
