/*
 * Forwards the local-play button click to CacheOverlay's listener without changing the overlay.
 */
package unnamed;

import android.view.View;

final class LocalPlayClickListener
    implements android.view.View.OnClickListener
{

    final CacheOverlay owner;

    LocalPlayClickListener(CacheOverlay overlay)
    {
        owner = overlay;
    }

    public final void onClick(View view)
    {
        owner.listener.onLocalPlay();
    }
}
