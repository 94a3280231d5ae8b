/*
 * Drives the player's cache and error overlay, which covers the main player layout while a video
 * buffers. show() swaps the main layout for the overlay and fills in the title and source site.
 * onPlayStarted() resets the counters and starts CacheProgressHandler, which refreshes the
 * download speed every two seconds, and hide() stops that polling and restores the main layout.
 * The back, retry and local-play buttons forward to the ErrorActionListener, which must be set
 * before any of them is clicked.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CacheOverlay
{

    TextView infoText;
    TextView nameText;
    private TextView originalText;
    public PlayerHost activity;
    public RelativeLayout mainLayout;
    public LinearLayout cacheLayout;
    public LinearLayout errorLayout;
    public LinearLayout cacheErrorLayout;
    public TextView errorText;
    /**
     * Percent inserted into the caching text; this class only ever resets it to 0.
     */
    int cachedPercent;
    /**
     * Download speed last read by CacheProgressHandler, formatted by FormatUtils.formatSpeed.
     */
    int speed;
    /**
     * Set true by onPlayStarted and false by hide.
     */
    boolean visible;
    public boolean errorShown;
    public ErrorActionListener listener;
    private Handler handler;
    public Button playButton;

    public CacheOverlay(PlayerHost host)
    {
        visible = true;
        errorShown = false;
        listener = null;
        handler = new CacheProgressHandler(this);
        activity = host;
        // All views are looked up in the host activity, so the activity's layout must already be
        // set when the overlay is built.
        infoText = (TextView)activity.getActivity().findViewById(ViewIds.chcheview_text_info);
        nameText = (TextView)activity.getActivity().findViewById(ViewIds.chcheview_text_name);
        originalText = (TextView)activity.getActivity().findViewById(ViewIds.chcheview_text_orignal);
        cacheLayout = (LinearLayout)activity.getActivity().findViewById(ViewIds.player_cache);
        errorLayout = (LinearLayout)activity.getActivity().findViewById(ViewIds.player_error);
        cacheErrorLayout = (LinearLayout)activity.getActivity().findViewById(ViewIds.palyer_cache_error);
        mainLayout = (RelativeLayout)activity.getActivity().findViewById(ViewIds.player_main);
        errorText = (TextView)activity.getActivity().findViewById(ViewIds.error_text_info);
        cachedPercent = 0;
        speed = 0;
        ((ImageView)activity.getActivity().findViewById(ViewIds.chcheview_back_btn)).setOnClickListener(new CacheOverlayBackClickListener(this));
        ((Button)activity.getActivity().findViewById(ViewIds.error_btn_retry)).setOnClickListener(new RetryClickListener(this));
        playButton = (Button)activity.getActivity().findViewById(ViewIds.error_btn_yingyin);
        playButton.setOnClickListener(new LocalPlayClickListener(this));
    }

    public final void hide()
    {
        // Removing message 0 ends the two-second polling loop started by onPlayStarted.
        handler.removeMessages(0);
        mainLayout.setVisibility(View.VISIBLE);
        cacheErrorLayout.setVisibility(View.INVISIBLE);
        // Counters are reset so the next run starts from 0% and zero speed.
        cachedPercent = 0;
        speed = 0;
        visible = false;
    }

    public final void show()
    {
        mainLayout.setVisibility(View.INVISIBLE);
        cacheErrorLayout.setVisibility(View.VISIBLE);
        cacheLayout.setVisibility(View.VISIBLE);
        // show() always presents the buffering panel and never the error panel.
        errorLayout.setVisibility(View.GONE);
        // Local items hide the info, name and source lines; other items show them again.
        if(activity.getCurrentItem().isLocal())
        {
            infoText.setVisibility(View.INVISIBLE);
            nameText.setVisibility(View.INVISIBLE);
            originalText.setVisibility(View.INVISIBLE);
        } else
        {
            infoText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            originalText.setVisibility(View.VISIBLE);
            nameText.setText(activity.getCurrentItem().getTitle());
            // For non-local items the current item is cast to PlayParams to read its page URL.
            PlayParams playParams = (PlayParams)activity.getCurrentItem();
            if(playParams != null)
            {
                HostNameMapper mapper = (HostNameMapper)HostMapperFactory.create(activity.getActivity());
                String url = UrlUtils.decode(playParams.pageUrl);
                // The page URL's host is mapped to a display name; String.valueOf turns a missing
                // host into the text "null" before the lookup.
                String hostName = mapper.resolve(String.valueOf(android.net.Uri.parse(String.valueOf(url)).getHost()));
                // If no name is mapped, the raw decoded URL is shown; otherwise the name is
                // inserted into the video_from string.
                if(StringUtils.isBlank(hostName))
                {
                    originalText.setText(url);
                } else
                {
                    String fromSite = String.format(activity.getActivity().getString(StringIds.video_from), new Object[] {
                        hostName
                    });
                    originalText.setText(fromSite);
                }
            }
        }
    }

    public final void onPlayStarted()
    {
        cachedPercent = 0;
        speed = 0;
        visible = true;
        // Message 0 runs CacheProgressHandler at once, and the handler then reposts itself every
        // two seconds while a current video exists.
        handler.sendEmptyMessage(0);
        updateCacheText();
    }

    final void updateCacheText()
    {
        // Example: with cachedPercent 40, the player_caching format gets 40, and when a current
        // video exists the formatted speed text is appended after a space.
        String cacheInfo = String.format(activity.getActivity().getString(StringIds.player_caching), new Object[] {
            Integer.valueOf(cachedPercent)
        });
        if(activity.getCurrentVideo() != null)
        {
            String speedInfo = String.format(activity.getActivity().getString(StringIds.player_speed), new Object[] {
                FormatUtils.formatSpeed(speed)
            });
            cacheInfo = (new StringBuilder(String.valueOf(cacheInfo))).append(" ").append(speedInfo).toString();
        }
        infoText.setText(cacheInfo);
    }
}
