/*
 * Receives the sniffed result for the spec screen. A result with no videos changes nothing.
 * Otherwise the result goes into the activity's static slot, which SpecAlbumNameListener also
 * reads. The listener then shows the album name given at construction, fills the resource and
 * play-info lines, and lists the videos.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecSiteCompleteListener implements SmallSiteListener
{
    public SpecSiteCompleteListener(BrowserSpecActivity activity, String title, String albumName)
    {
        super();
        this.activity = activity;
        this.title = title;
        this.albumName = albumName;
    }

    public final void onSmallSiteResult(String url, SmallSiteUrl data)
    {
        if(data.getVideoList().size() != 0)
        {
            // This is stored first because the resource text below reads the site URL back from
            // the static slot.
            BrowserSpecActivity.setSmallSiteUrl(data);
            BrowserSpecActivity.createPlayParams(data, title);
            BrowserSpecActivity.createDownloadConfig(data, title);
            BrowserSpecActivity.getAlbumNameView(activity).setText(albumName);
            String resourceFormat = activity.getResources().getString(StringIds.brow_spec_resource_text);
            String playInfoFormat = activity.getResources().getString(StringIds.brow_spec_can_play_info_text);
            SpannableString resourceText = new SpannableString(String.format(resourceFormat, new Object[] {
                BrowserSpecActivity.getSmallSiteUrl().getSiteUrl()
            }));
            // The underline runs from character 3 to the end. For text of length 2, the span is 2
            // to 2 and underlines nothing.
            resourceText.setSpan(new UnderlineSpan(), Math.min(3, resourceText.length()), resourceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String playInfo = String.format(playInfoFormat, new Object[] {
                Integer.valueOf(data.getVideoList().size())
            });
            BrowserSpecActivity.getPlayInfoView(activity).setText(playInfo);
            BrowserSpecActivity.getResourceView(activity).setText(resourceText);
            BrowserSpecActivity.getResourceView(activity).getPaint().setFakeBoldText(true);
            // The video list is shown last, after all the text views are filled.
            BrowserSpecActivity.showVideoList(activity, data);
        }
    }

    final BrowserSpecActivity activity;
    private final String albumName;
    private final String title;
}
