/*
 * Routes title bar clicks by the clicked view's Integer tag: back and title leave the page, edit
 * enters edit mode and records a statistics event, and done leaves edit mode.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PersonalTitleBar;

final class CollectTitleBarClickListener implements View.OnClickListener {
    final CollectFragment fragment;

    CollectTitleBarClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every view this listener is set on must carry an Integer tag, because the tag is unboxed
        // directly.
        int tag = (Integer)v.getTag();
        // Tags other than back, title, edit and done are ignored.
        if (tag != PersonalTitleBar.TAG_BACK && tag != PersonalTitleBar.TAG_TITLE) {
            if (tag == PersonalTitleBar.TAG_EDIT) {
                this.fragment.titleBar.showDoneButton(true);
                this.fragment.bottomBar.setVisibility(View.VISIBLE);
                this.fragment.bottomShadow.setVisibility(View.VISIBLE);
                this.fragment.toggleEditMode();
                StatisticsHelper.init();
                StatisticsHelper.onEvent(this.fragment.context, 10043);
            } else if (tag == PersonalTitleBar.TAG_DONE) {
                this.fragment.titleBar.showEditButton(true);
                this.fragment.bottomBar.setVisibility(View.GONE);
                this.fragment.bottomShadow.setVisibility(View.GONE);
                this.fragment.toggleEditMode();
            }
        } else {
            this.fragment.activity.goBack();
        }
    }
}
