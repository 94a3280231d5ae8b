/*
 * On click, starts BrowserHistoryActivity from the fragment's host activity with request code 1,
 * so a URL picked there comes back to the host's onActivityResult under that code. It then logs a
 * statistics event for the tap, using the host as context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.video.browser.BrowserHistoryActivity;
import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeBookmarkClickListener implements View.OnClickListener
{
    public HomeBookmarkClickListener(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(fragment.getHostActivity(), BrowserHistoryActivity.class);
        fragment.getHostActivity().startActivityForResult(intent, 1);
        StatisticsHelper.getInstance();
        StatisticsHelper.onEvent(fragment.getHostActivity(), "\u5F71\u97F3\u6A21\u5F0F_\u4E66\u7B7E\u6309\u94AE\u70B9\u51FB");
    }

    final BrowserHomeFragment fragment;
}
