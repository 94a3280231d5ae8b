/*
 * Counts the cache size in the background. doInBackground sums the external cache folder and the
 * app's cache directory through the owner's getDirSize, and onPostExecute hands the total to
 * showCacheSize for display.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

final class CacheSizeTask extends AsyncTask
{

 final CacheManager owner;

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        File file = new File(StoragePaths.CACHE_DIR);
        long l = 0L + owner.getDirSize(file, 0L);
        File file1 = owner.context.getCacheDir();
        // getDirSize adds the directory size to the running total passed in
        return Long.valueOf(owner.getDirSize(file1, l));
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        owner.showCacheSize(((Long)obj).longValue());
    }

    @Override
    protected final void onProgressUpdate(Object aobj[])
    {
    }

    private CacheSizeTask(CacheManager cacheManager)
    {
        super();
       owner = cacheManager;
    }

    /**
     * The byte argument is ignored; this constructor only gives CacheManager access to the private
     * one.
     */
    CacheSizeTask(CacheManager cacheManager, byte byte0)
    {
      this(cacheManager);
    }
}
