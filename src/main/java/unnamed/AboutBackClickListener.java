/*
 * Passes title-bar clicks to the activity it was built with: a click whose tag equals the back tag
 * triggers the activity's back handling, and any other tag is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class AboutBackClickListener
    implements android.view.View.OnClickListener
{
    final SettingsAboutActivity activity;

    public AboutBackClickListener(SettingsAboutActivity aboutActivity)
    {
        activity = aboutActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag must be an Integer; a null or non-Integer tag throws here.
        if(((Integer)view.getTag()).intValue() == ThirdaryTitleBar.TAG_BACK)
            activity.onBackPressed();
    }
}
