/*
 * Turns numbered messages from HomeWebViewClient and HomeSmallSiteCallback into UI changes on the
 * home fragment. It runs on the thread whose Looper it was created with. Depending on the code, it
 * shows exactly one of the loading, web and error views, closes the host activity, shows or hides
 * the progress dialog, or reveals the page after a delay. Codes it does not know fall to default
 * and do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeFragmentHandler extends Handler
{
    public HomeFragmentHandler(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void handleMessage(Message message)
    {
        // This check comes first, so no case touches the fragment's views or host once the
        // fragment is detached.
        if(!fragment.isAttached())
            return;
        switch(message.what)
        {
        default:
            break;

        // 1: a load begins, so only the loading view shows.
        case 1: // '\001'
            BrowserHomeFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
            BrowserHomeFragment.getWebView(fragment).setVisibility(View.GONE);
            BrowserHomeFragment.getErrorView(fragment).setVisibility(View.GONE);
            break;

        // 2: a load failed, so only the error view shows.
        case 2: // '\002'
            BrowserHomeFragment.getLoadingView(fragment).setVisibility(View.GONE);
            BrowserHomeFragment.getWebView(fragment).setVisibility(View.GONE);
            BrowserHomeFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
            break;

        // 3: the page finished, so only the web view shows.
        case 3: // '\003'
            BrowserHomeFragment.getErrorView(fragment).setVisibility(View.GONE);
            BrowserHomeFragment.getLoadingView(fragment).setVisibility(View.GONE);
            BrowserHomeFragment.getWebView(fragment).setVisibility(View.VISIBLE);
            break;

        // 4 closes the host only when the finish flag is set. The flag is cleared before finish,
        // so a second 4 does nothing.
        case 4: // '\004'
            if(BrowserHomeFragment.shouldFinish(fragment))
            {
                BrowserHomeFragment.clearFinishFlag(fragment);
                fragment.getHostActivity().finish();
            }
            break;

        // 5 shows the dialog only if it exists and is not already on screen. 6 below mirrors this
        // and dismisses it only while it is showing.
        case 5: // '\005'
            BrowserHomeFragment.logTag();
            if(BrowserHomeFragment.getProgressDialog(fragment) != null && !BrowserHomeFragment.getProgressDialog(fragment).isShowing())
                BrowserHomeFragment.getProgressDialog(fragment).show();
            break;

        case 6: // '\006'
            BrowserHomeFragment.logTag();
            if(BrowserHomeFragment.getProgressDialog(fragment) != null && BrowserHomeFragment.getProgressDialog(fragment).isShowing())
                BrowserHomeFragment.getProgressDialog(fragment).dismiss();
            break;

        // 7 is posted 3 seconds after a load starts. It reveals the web view even if loading is
        // still under way, checks each view for null, and changes visibility only when it differs.
        case 7: // '\007'
            if(BrowserHomeFragment.getLoadingView(fragment) != null && BrowserHomeFragment.getLoadingView(fragment).getVisibility() != View.GONE)
                BrowserHomeFragment.getLoadingView(fragment).setVisibility(View.GONE);
            if(BrowserHomeFragment.getWebView(fragment) != null && BrowserHomeFragment.getWebView(fragment).getVisibility() != View.VISIBLE)
                BrowserHomeFragment.getWebView(fragment).setVisibility(View.VISIBLE);
            break;
        }
    }

    final BrowserHomeFragment fragment;
}
