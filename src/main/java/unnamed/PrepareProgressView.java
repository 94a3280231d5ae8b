package unnamed;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress bar and caching hint shown while playback is being prepared.
 */
public final class PrepareProgressView
{

    PlayerHost activity;
    private ProgressBar progressBar;
    private TextView hintText;
    int cachedPercent;
    int speed;
    private Handler handler;
    private boolean started;

    public PrepareProgressView(PlayerHost playercontext)
    {
        activity = null;
        progressBar = null;
        hintText = null;
        cachedPercent = 0;
        speed = 0;
        handler = new PrepareProgressHandler(this);
        started = false;
        activity = playercontext;
        progressBar = (ProgressBar)activity.getActivity().findViewById(ViewIds.showprepare);
        hintText = (TextView)activity.getActivity().findViewById(ViewIds.cachehint);
    }

    public final void start()
    {
        getClass().getName();
        // Only the first start() after stop() resets the counters and shows the view.
        if(!started)
        {
            cachedPercent = 0;
            speed = 0;
            show();
        }
        started = true;
    }

    public final void stop()
    {
        hide();
        cachedPercent = 0;
        speed = 0;
        started = false;
    }

    final void updateHint()
    {
        String cacheInfo = String.format(activity.getActivity().getString(StringIds.player_caching), new Object[] {
            Integer.valueOf(cachedPercent)
        });
        // Speed is appended only when a current video exists.
        if(activity.getCurrentVideo() != null)
        {
            String speedInfo = String.format(activity.getActivity().getString(StringIds.player_speed), new Object[] {
                FormatUtils.formatSpeed(speed)
            });
            cacheInfo = (new StringBuilder(String.valueOf(cacheInfo))).append(" ").append(speedInfo).toString();
        }
        hintText.setText(cacheInfo);
    }

    public final void show()
    {
        getClass().getName();
        progressBar.setVisibility(0);
        // The hint and message posting apply only to non-local items. Local items show just the
        // bar.
        if(activity != null && activity.getCurrentItem() != null && !activity.getCurrentItem().isLocal())
        {
            if(activity.getCurrentVideo() != null)
            {
                // Message 0 is posted only when a current video exists.
                handler.sendEmptyMessage(0);
            }
            hintText.setVisibility(0);
            updateHint();
        }
    }

    public final void hide()
    {
        getClass().getName();
        // Pending message 0 is removed before the views are hidden.
        handler.removeMessages(0);
        progressBar.setVisibility(8);
        hintText.setVisibility(8);
    }
}
