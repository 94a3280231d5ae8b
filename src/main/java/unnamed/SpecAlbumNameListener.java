/*
 * Receives an album name, stores it on the spec activity and shows it. When a sniffed site result
 * is already held in the activity's static slot, it also fills in the resource line and the
 * play-info line. The resource line holds the site URL, partly underlined and drawn in fake bold;
 * the play-info line holds the video count.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.baidu.video.browser.BrowserSpecActivity;

public final class SpecAlbumNameListener implements AlbumNameCallback
{
    public SpecAlbumNameListener(BrowserSpecActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onAlbumName(String albumName)
    {

        String message = (new StringBuilder("obtain album name : ")).append(albumName).toString();
        BrowserSpecActivity.setAlbumName(activity, albumName);
        BrowserSpecActivity.getAlbumNameView(activity).setText(BrowserSpecActivity.getAlbumName(activity));
        // If no result is stored yet, only the name changes. SpecSiteCompleteListener fills the
        // same two lines when a result arrives.
        if(BrowserSpecActivity.getSmallSiteUrl() != null)
        {
            String resourceFormat = activity.getResources().getString(StringIds.brow_spec_resource_text);
            String playInfo = activity.getResources().getString(StringIds.brow_spec_can_play_info_text);
            SpannableString resourceText = new SpannableString(String.format(resourceFormat, new Object[] {
                BrowserSpecActivity.getSmallSiteUrl().getSiteUrl()
            }));
            // The underline runs from character 3 to the end, clamped for shorter text.
            resourceText.setSpan(new UnderlineSpan(), Math.min(3, resourceText.length()), resourceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The video count fills the play-info placeholder as an Integer. For example, a list
            // of 12 videos passes 12.
            playInfo = String.format(playInfo, new Object[] {
                Integer.valueOf(BrowserSpecActivity.getSmallSiteUrl().getVideoList().size())
            });
            BrowserSpecActivity.getPlayInfoView(activity).setText(playInfo);
            BrowserSpecActivity.getResourceView(activity).setText(resourceText);
            BrowserSpecActivity.getResourceView(activity).getPaint().setFakeBoldText(true);
        }
    }

    final BrowserSpecActivity activity;
}
