/*
 * Dispatches clicks from the home toolbar by view id. Back and forward step through the web view's
 * history only when that is possible, refresh reloads the page, and home jumps to the first
 * history entry. Add-bookmark saves the current bookmark through the database writer and shows a
 * success toast. Any other id is ignored.
 */
package unnamed;

import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.Toast;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeNavClickListener implements View.OnClickListener
{
    public HomeNavClickListener(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onClick(View view)
    {
        BookmarkItem bookmark;
        int id = view.getId();
        if(id == ViewIds.default_browser_home_image_back)
        {
            if(BrowserHomeFragment.getWebView(fragment).canGoBack())
                BrowserHomeFragment.getWebView(fragment).goBack();
        } else
        if(id == ViewIds.default_browser_home_image_forward)
        {
            if(BrowserHomeFragment.getWebView(fragment).canGoForward())
                BrowserHomeFragment.getWebView(fragment).goForward();
        } else
        if(id == ViewIds.default_browser_home_image_refresh)
            BrowserHomeFragment.getWebView(fragment).reload();
        else
        if(id == ViewIds.default_browser_home_image_home)
        {
            // Moving by minus the current index lands on entry 0. For example, from index 3,
            // goBackOrForward(-3) reaches the first page.
            WebBackForwardList history = BrowserHomeFragment.getWebView(fragment).copyBackForwardList();
            if(history != null)
                BrowserHomeFragment.getWebView(fragment).goBackOrForward(-history.getCurrentIndex());
        } else
        if(id == ViewIds.default_browser_home_image_addpark)
        {
            bookmark = BrowserHomeFragment.getCurrentBookmark(fragment);
            // With no current bookmark, nothing is saved and no toast appears.
            if(bookmark != null)
            {
                DBWriterImpl.getInstance().updateRecord(bookmark);
                Toast.makeText(fragment.getHostActivity(), fragment.getStringRes(StringIds.browser_set_bookmark_succeed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    final BrowserHomeFragment fragment;
}
