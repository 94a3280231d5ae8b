package unnamed;

import android.view.View;

import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

final class VideoTitleClickListener implements View.OnClickListener {
    final MoreAppsFragment fragment;

    VideoTitleClickListener(MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == PersonalTitleBar.TAG_PRIMARY || tag == PersonalTitleBar.TAG_SECONDARY) {
            VideoActivity activity = (VideoActivity) fragment.activity;
            activity.toggleMenu();
        }
    }
}
