package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.baidu.video.browser.BrowserSpecActivity;

public final class SpecAlbumNameListener implements AlbumNameCallback
{
    public SpecAlbumNameListener(BrowserSpecActivity browserspecactivity)
    {
        super();
        activity = browserspecactivity;
    }

    public final void onAlbumName(String s)
    {

        String s1 = (new StringBuilder("obtain album name : ")).append(s).toString();
        // Stores the name first, then shows the stored value.
        BrowserSpecActivity.setAlbumName(activity, s);
        BrowserSpecActivity.getAlbumNameView(activity).setText(BrowserSpecActivity.getAlbumName(activity));
        // Site details are filled in only once a sniff result has been stored.
        if(BrowserSpecActivity.getSmallSiteUrl() != null)
        {
            String s3 = activity.getResources().getString(StringIds.brow_spec_resource_text);
            String s2 = activity.getResources().getString(StringIds.brow_spec_can_play_info_text);
            SpannableString spannablestring = new SpannableString(String.format(s3, new Object[] {
                BrowserSpecActivity.getSmallSiteUrl().getSiteUrl()
            }));
            // The underline runs from character 3 to the end, clamped for shorter text.
            spannablestring.setSpan(new UnderlineSpan(), Math.min(3, spannablestring.length()), spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Play info shows how many videos were sniffed.
            s2 = String.format(s2, new Object[] {
                Integer.valueOf(BrowserSpecActivity.getSmallSiteUrl().getVideoList().size())
            });
            BrowserSpecActivity.getPlayInfoView(activity).setText(s2);
            BrowserSpecActivity.getResourceView(activity).setText(spannablestring);
            BrowserSpecActivity.getResourceView(activity).getPaint().setFakeBoldText(true);
        }
    }

    final BrowserSpecActivity activity;
}
