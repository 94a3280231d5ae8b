/*
 * Back-button handler for CacheOverlay: it notifies the overlay's listener, then hides the
 * overlay, which stops its speed polling.
 */
package unnamed;

import android.view.View;

final class CacheOverlayBackClickListener
    implements android.view.View.OnClickListener
{

    final CacheOverlay owner;

    CacheOverlayBackClickListener(CacheOverlay overlay)
    {
        owner = overlay;
    }

    public final void onClick(View view)
    {
        owner.listener.onBack();
        owner.hide();
    }
}
