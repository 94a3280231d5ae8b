/*
 * Shows the preparing spinner and, for non-local items, a caching hint with percent and download
 * speed. start() and stop() bracket one preparation: start shows the view once, until stop hides
 * it and resets the counters. show() posts message 0 to PrepareProgressHandler when a current
 * video exists, and hide() removes that message.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PrepareProgressView
{

    PlayerHost host;
    private ProgressBar progressBar;
    private TextView hintText;
    /**
     * Percent inserted into the player_caching text; this class only ever resets it.
     */
    int cachedPercent;
    int speed;
    private Handler handler;
    private boolean started;

    public PrepareProgressView(PlayerHost playerHost)
    {
        host = null;
        progressBar = null;
        hintText = null;
        cachedPercent = 0;
        speed = 0;
        handler = new PrepareProgressHandler(this);
        started = false;
        host = playerHost;
        // Views come from the host activity, so its layout must be set before construction.
        progressBar = (ProgressBar)host.getActivity().findViewById(ViewIds.showprepare);
        hintText = (TextView)host.getActivity().findViewById(ViewIds.cachehint);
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
        String cacheInfo = String.format(host.getActivity().getString(StringIds.player_caching), new Object[] {
            Integer.valueOf(cachedPercent)
        });
        // Speed is appended only when a current video exists, as the caching text followed by a
        // space and the formatted speed.
        if(host.getCurrentVideo() != null)
        {
            String speedInfo = String.format(host.getActivity().getString(StringIds.player_speed), new Object[] {
                FormatUtils.formatSpeed(speed)
            });
            cacheInfo = (new StringBuilder(String.valueOf(cacheInfo))).append(" ").append(speedInfo).toString();
        }
        hintText.setText(cacheInfo);
    }

    public final void show()
    {
        getClass().getName();
        progressBar.setVisibility(View.VISIBLE);
        // Local items get only the spinner, and the hint keeps whatever visibility it already had.
        if(host != null && host.getCurrentItem() != null && !host.getCurrentItem().isLocal())
        {
            if(host.getCurrentVideo() != null)
            {
                handler.sendEmptyMessage(0);
            }
            hintText.setVisibility(View.VISIBLE);
            updateHint();
        }
    }

    public final void hide()
    {
        getClass().getName();
        handler.removeMessages(0);
        progressBar.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }
}
