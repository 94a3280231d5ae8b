/*
 * Splash cache contract: refresh the cached image, decode it, and release.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract interface SplashCacheApi extends Releasable
{
  public abstract void refresh();

  public abstract Bitmap getSplashBitmap();
}
