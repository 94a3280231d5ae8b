/*
 * Each instance is bound to one sniffed site result and one index. On click, it builds a download
 * config and play parameters for that index, passed as a decimal string (index 2 becomes "2"). It
 * then starts the player from the spec activity.
 */
package unnamed;

import android.view.View;

import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecDownloadClickListener implements View.OnClickListener
{
    public SpecDownloadClickListener(BrowserSpecActivity activity, SmallSiteUrl url, int index)
    {
        super();
        this.activity = activity;
        this.url = url;
        this.index = index;
    }

    public final void onClick(View view)
    {
        DownloadConfig config = BrowserSpecActivity.createDownloadConfig(url, new StringBuilder(String.valueOf(index)).toString());
        PlayParams params = BrowserSpecActivity.createPlayParams(url, new StringBuilder(String.valueOf(index)).toString());
        PlayerLauncher.launch(activity, config, params);
    }

    final BrowserSpecActivity activity;
    private final int index;
    private final SmallSiteUrl url;
}
