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

    public final void onSmallSiteResult(String pageUrl, SmallSiteUrl smallsiteurl)
    {
        // Results arriving after detach are dropped.
        if(!fragment.isAttached())
            return;
        BrowserHomeFragment.logTag();
        // With no videos found, it only dismisses the progress dialog (message 6).
        if(smallsiteurl.getVideoList().size() == 0)
        {
            if(BrowserHomeFragment.getHandler(fragment) != null)
                BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(6);
            return;
        }
        // With an empty album URL, the spec screen is opened to show the site's videos.
        if(smallsiteurl.getAlbumUrl().equals(""))
        {
            Intent intent = new Intent(fragment.getHostActivity(), BrowserSpecActivity.class);
            intent.putExtra("BrowSpecRefer", "");
            intent.putExtra("SmallSiteUrl", smallsiteurl);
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
            String albumName = FormatUtils.stripPrefix(smallsiteurl.getAlbumUrl());
            PlayParams playparams = PlayManager.getInstance(false).createParams();
            playparams.type = 6;
            playparams.title = albumName;
            // Playback starts from the first video; the list is non-empty here.
            playparams.url = (String)((Turple)smallsiteurl.getVideoList().get(0)).getSecond();
            playparams.pageUrl = smallsiteurl.getAlbumUrl();
            playparams.episode = "1";
            DownloadConfig downloadconfig = new DownloadConfig();
            downloadconfig.url = smallsiteurl.getSiteUrl();
            downloadconfig.title = albumName;
            downloadconfig.type = 6;
            downloadconfig.refer = smallsiteurl.getSiteUrl();
            downloadconfig.current = playparams;
            // The id is built from the site URL's hash, so repeated results for one site share the
            // same id.
            downloadconfig.id = (new StringBuilder("browser_yingyin_")).append(StringUtils.hashKey(smallsiteurl.getSiteUrl())).toString();
            PlayerLauncher.launch(fragment.getHostActivity(), downloadconfig, playparams);
            if(BrowserHomeFragment.isFromExternal(fragment))
            {
                fragment.getHostActivity().finish();
                BrowserHomeFragment.resetFromExternal(fragment);
            }
        }
        // Steps the web view back off the sniffed page when it can.
        if(pageUrl != null && BrowserHomeFragment.getWebView(fragment) != null && BrowserHomeFragment.getWebView(fragment).canGoBack())
        {
            BrowserHomeFragment.logTag();
            BrowserHomeFragment.getWebView(fragment).goBack();
        }
        // Dismisses the progress dialog. Message 4 then finishes the host only if its finish flag
        // is set.
        if(BrowserHomeFragment.getHandler(fragment) != null)
        {
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(6);
            BrowserHomeFragment.getHandler(fragment).sendEmptyMessage(4);
        }
    }

    final BrowserHomeFragment fragment;
}
