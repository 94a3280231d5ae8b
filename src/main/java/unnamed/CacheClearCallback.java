/*
 * Background job that empties two cache directories behind a progress dialog and then reports
 * completion. onPrepare stores the task and sets up the dialog, runInBackground deletes files
 * through the owner's clearDirRecursive while summing their sizes, and onFinished shows a toast
 * and resets the shown size to zero.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

final class CacheClearCallback
    implements ProgressTaskCallback
{
    final CacheManager owner;
    ProgressTask progressTask;
    /**
     * Running byte count carried across both directories; it starts at zero because each clear
     * builds a new callback.
     */
    long totalBytes;

    CacheClearCallback(CacheManager cacheManager)
    {
     owner = cacheManager;
        totalBytes = 0L;
        progressTask = null;
    }

    @Override
    public final void onFinished()
    {
        // The toast and size reset are skipped once the host is gone or finishing.
        if(owner.host != null && !owner.host.isFinishing())
        {
            Toast toast = Toast.makeText(owner.context, owner.host.getText(StringIds.settings_set_clearcache_complete), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            owner.showCacheSize(0L);
        }
    }

    @Override
    public final Object runInBackground()
    {
        File file = new File(StoragePaths.CACHE_DIR);
        totalBytes = owner.clearDirRecursive(file, totalBytes, progressTask);
        File file1 = owner.context.getCacheDir();
        totalBytes = owner.clearDirRecursive(file1, totalBytes, progressTask);
        return null;
    }

    @Override
    public final void onPrepare(ProgressTask task, ProgressDialog dialog)
    {
        // clearDirRecursive publishes progress only when this is non-null, so storing the task
        // here is what lets sizes be published.
        progressTask = task;
        dialog.setMessage(owner.host.getText(StringIds.settings_set_clearcache_title));
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
    }
}
