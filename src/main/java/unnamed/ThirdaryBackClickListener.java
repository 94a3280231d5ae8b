/*
 * Presses back on the host activity when the thirdary title bar reports its back tag. The clicked
 * view's tag must be an Integer, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.ThirdaryTitleBar;

final class ThirdaryBackClickListener implements View.OnClickListener {
    final BasePageFragment fragment;

    ThirdaryBackClickListener(BasePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == ThirdaryTitleBar.TAG_BACK) {
            fragment.hostActivity.onBackPressed();
        }
    }
}
