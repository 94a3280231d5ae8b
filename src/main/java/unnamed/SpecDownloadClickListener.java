package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecDownloadClickListener implements View.OnClickListener
{
    public SpecDownloadClickListener(BrowserSpecActivity browserspecactivity, SmallSiteUrl smallsiteurl, int i)
    {
        super();
        activity = browserspecactivity;
        url = smallsiteurl;
        index = i;
    }

    public final void onClick(View view)
    {
        // The video index is passed to both builders as a decimal string; for example, 2 becomes
        // "2".
        DownloadConfig downloadconfig = BrowserSpecActivity.createDownloadConfig(url, new StringBuilder(String.valueOf(index)).toString());
        PlayParams playparams = BrowserSpecActivity.createPlayParams(url, new StringBuilder(String.valueOf(index)).toString());
        PlayerLauncher.launch(activity, downloadconfig, playparams);
    }

    final BrowserSpecActivity activity;
    private final int index;
    private final SmallSiteUrl url;
}
