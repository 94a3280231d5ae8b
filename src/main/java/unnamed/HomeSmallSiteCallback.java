/*
 * Acts on the result of sniffing a page for videos. With no videos, it only hides the progress
 * dialog. With videos and an empty album URL, it opens the spec screen with the whole result.
 * Otherwise it starts the player on the first video. After either launch, a host that was opened
 * from outside is closed, and the web view steps back off the sniffed page when it can.
 */
package unnamed;

import android.content.Intent;

import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

public final class HomeSmallSiteCallback
    implements SmallSiteListener
{

    public HomeSmallSiteCallback(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final void onSmallSiteResult(String pageUrl, SmallSiteUrl site)
    {
        if(!fragment.isAttached())
            return;
        BrowserHomeFragment.logTag();
        if(site.getVideoList().size() == 0)
        {
            if(BrowserHomeFragment.getHandler(fragment) != null)
                BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(6);
            return;
        }
        // An empty album URL chooses the spec screen over direct playback.
        if(site.getAlbumUrl().equals(""))
        {
            Intent intent = new Intent(fragment.getHostActivity(), BrowserSpecActivity.class);
            intent.putExtra("BrowSpecRefer", "");
            intent.putExtra("SmallSiteUrl", site);
            // Reordered to the front, so an existing spec screen is reused
            // rather than stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.launchActivity(intent);
            if(BrowserHomeFragment.isFromExternal(fragment))
            {
                fragment.getHostActivity().finish();
                BrowserHomeFragment.resetFromExternal(fragment);
            }
        } else
        {
            String albumName = FormatUtils.stripPrefix(site.getAlbumUrl());
            PlayParams params = PlayManager.getInstance(false).createParams();
            params.type = 6;
            params.title = albumName;
            // The second element of the first video pair is the stream URL. The list cannot be
            // empty here, because the empty case returned above.
            params.url = (String)((Turple)site.getVideoList().get(0)).getSecond();
            params.pageUrl = site.getAlbumUrl();
            params.episode = "1";
            DownloadConfig config = new DownloadConfig();
            config.url = site.getSiteUrl();
            config.title = albumName;
            config.type = 6;
            config.refer = site.getSiteUrl();
            config.current = params;
            // The id joins a fixed prefix with StringUtils.hashKey of the site URL.
            config.id = (new StringBuilder("browser_yingyin_")).append(StringUtils.hashKey(site.getSiteUrl())).toString();
            PlayerLauncher.launch(fragment.getHostActivity(), config, params);
            if(BrowserHomeFragment.isFromExternal(fragment))
            {
                fragment.getHostActivity().finish();
                BrowserHomeFragment.resetFromExternal(fragment);
            }
        }
        if(pageUrl != null && BrowserHomeFragment.getWebView(fragment) != null && BrowserHomeFragment.getWebView(fragment).canGoBack())
        {
            BrowserHomeFragment.logTag();
            BrowserHomeFragment.getWebView(fragment).goBack();
        }
        // 6 hides the dialog, and 4 closes the host only if the fragment's finish flag is set.
        // Both are queued, so they run after this method returns.
        if(BrowserHomeFragment.getHandler(fragment) != null)
        {
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(6);
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(4);
        }
    }

    final BrowserHomeFragment fragment;
}
