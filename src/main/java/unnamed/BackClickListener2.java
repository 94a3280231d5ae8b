package unnamed;

import android.view.View;

final class BackClickListener2
    implements android.view.View.OnClickListener
{

    final CacheOverlay owner;

    BackClickListener2(CacheOverlay cacheoverlay)
    {
        owner = cacheoverlay;
    }

    public final void onClick(View view)
    {
        // The listener is notified first. Then the overlay returns to the main layout and stops
        // polling.
        owner.listener.onBack();
        owner.hide();
    }
}
