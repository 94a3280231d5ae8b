/*
 * Toggles the video activity's menu when the personal title bar reports its back or title tag. The
 * host is cast to VideoActivity, and the clicked view's tag must be an Integer; otherwise a cast
 * fails.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

final class VideoTitleClickListener implements View.OnClickListener {
    final BasePageFragment fragment;

    VideoTitleClickListener(BasePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == PersonalTitleBar.TAG_BACK || tag == PersonalTitleBar.TAG_TITLE) {
            VideoActivity activity = (VideoActivity) fragment.hostActivity;
            activity.toggleMenu();
        }
    }
}
