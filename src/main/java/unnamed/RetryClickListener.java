/*
 * Forwards the retry button click to CacheOverlay's listener and leaves the overlay as it is.
 */
package unnamed;

import android.view.View;

final class RetryClickListener
    implements android.view.View.OnClickListener
{

    final CacheOverlay owner;

    RetryClickListener(CacheOverlay overlay)
    {
        owner = overlay;
    }

    public final void onClick(View view)
    {
        owner.listener.onRetry();
    }
}
