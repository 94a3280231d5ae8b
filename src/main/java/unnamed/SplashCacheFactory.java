/*
 * Builds a SplashCache, using the application for a null context, then returns the static
 * instance, which may be an earlier object.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;

public final class SplashCacheFactory
{
  public static Releasable getSplashCache(Context context)
  {
    Context cacheContext = context == null ? VideoApplication.getInstance() : context;
    new SplashCache(cacheContext);
    return SplashCache.getInstance();
  }
}
