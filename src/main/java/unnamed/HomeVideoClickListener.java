/*
 * Closes the host activity on click. If the browser was opened from outside, it also starts
 * VideoActivity and clears the from-external flag, so later clicks only close. finish does not end
 * this method, so the launch that follows still runs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.ui.VideoActivity;

public final class HomeVideoClickListener
    implements View.OnClickListener
{

    public HomeVideoClickListener(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onClick(View view)
    {
        if(BrowserHomeFragment.isFromExternal(fragment))
        {
            fragment.getHostActivity().finish();
            Intent intent = new Intent();
            intent.setClass(fragment.getHostActivity(), VideoActivity.class);
            fragment.launchActivity(intent);
            BrowserHomeFragment.resetFromExternal(fragment);
        } else
        {
            fragment.getHostActivity().finish();
        }
    }

    final BrowserHomeFragment fragment;
}
