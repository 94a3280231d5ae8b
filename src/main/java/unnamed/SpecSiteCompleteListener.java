package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecSiteCompleteListener implements SmallSiteListener
{
    public SpecSiteCompleteListener(BrowserSpecActivity browserspecactivity, String s, String s1)
    {
        super();
        activity = browserspecactivity;
        title = s;
        albumName = s1;
    }

    public final void onSmallSiteResult(String s, SmallSiteUrl data)
    {
        // Empty results are ignored and the screen keeps its current contents.
        if(data.getVideoList().size() != 0)
        {
            // Stored first, because the site URL below is read back from the stored copy.
            BrowserSpecActivity.setSmallSiteUrl(data);
            BrowserSpecActivity.createPlayParams(data, title);
            BrowserSpecActivity.createDownloadConfig(data, title);
            BrowserSpecActivity.getAlbumNameView(activity).setText(albumName);
            String s1 = activity.getResources().getString(StringIds.brow_spec_resource_text);
            String s2 = activity.getResources().getString(StringIds.brow_spec_can_play_info_text);
            SpannableString spannablestring = new SpannableString(String.format(s1, new Object[] {
                BrowserSpecActivity.getSmallSiteUrl().getSiteUrl()
            }));
            // Same underline rule as the album-name path: from character 3 to the end, clamped for
            // short text.
            spannablestring.setSpan(new UnderlineSpan(), Math.min(3, spannablestring.length()), spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String s3 = String.format(s2, new Object[] {
                Integer.valueOf(data.getVideoList().size())
            });
            BrowserSpecActivity.getPlayInfoView(activity).setText(s3);
            BrowserSpecActivity.getResourceView(activity).setText(spannablestring);
            BrowserSpecActivity.getResourceView(activity).getPaint().setFakeBoldText(true);
            // The video list is shown last, after all header text is set.
            BrowserSpecActivity.showVideoList(activity, data);
        }
    }

    final BrowserSpecActivity activity;
    private final String albumName;
    private final String title;
}
