/*
 * Computes, deletes and reports the size of the app's cache directories, and handles a few
 * settings actions. Size counts run in a CacheSizeTask and deletes in a ProgressTask with
 * CacheClearCallback. Both end in showCacheSize, which posts a formatted megabyte string to the
 * handler passed in, as message 1. It also starts an update check and sets the network monitor's
 * prompt flag for the host.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.webkit.WebView;

import com.baidu.vslib.update.UpdateManager;

import java.io.File;
import java.text.DecimalFormat;

public class CacheManager extends ContextHandlerBase
{
    static final String TAG = CacheManager.class.getSimpleName();
    /**
     * The last size task started, kept so refreshCacheSize can refuse to start a second one while
     * this one is pending or running.
     */
    private CacheSizeTask sizeTask;
    /**
     * In the settings fragment this is its SettingsHandler, which shows message 1's string as the
     * cache size.
     */
    private Handler sizeHandler;
    HostActivity host;

    protected CacheManager(HostActivity hostActivity, Context context, Handler handler)
    {
        super(context, handler);
        sizeHandler = handler;
        host = hostActivity;
    }

    /**
     * Adds the sizes of all files below file to total and returns the new total. A null file or a
     * non-directory returns total unchanged.
     */
    public final long getDirSize(File file, long total)
    {
        if(file != null && file.isDirectory())
            try
            {
                // A failure while listing, such as listFiles returning null, is caught below, and
                // the total counted so far is returned.
                File afile[] = file.listFiles();
                int i = afile.length;
                for(int j = 0; j < i; j++)
                {
                    File f = afile[j];
                    if(f.isDirectory())
                    {
                        total = getDirSize(f, total);
                        SystemClock.sleep(0L);
                    } else
                    {
                        total += f.length();
                    }
                }

            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return total;
    }

    public final void refreshCacheSize()
    {
        // A task that is pending or running is left alone, so repeated calls start at most one
        // count at a time.
        if(sizeTask == null || sizeTask.getStatus() == AsyncTask.Status.FINISHED)
        {
            sizeTask = new CacheSizeTask(this, (byte)0);
            sizeTask.execute(new String[0]);
        }
    }

    /**
     * Starts the file deletion as a ProgressTask driven by CacheClearCallback, and separately
     * clears the WebView cache through a new WebView built on the context.
     */
    protected final void clearCache()
    {
        (new ProgressTask(host, new CacheClearCallback(this))).execute(new String[0]);
        (new WebView(context)).clearCache(true);
    }

    protected final void checkUpdate()
    {
        AppInfoProvider appInfo = new AppInfoProvider(host);
        AppConfig updateconfig = AppConfig.getInstance(host);
        (new UpdateManager(host, appInfo, updateconfig)).checkForUpdate();
    }

    /**
     * The flag is stored in the host's NetworkMonitor service, and SettingsFragment.onStart reads
     * it back through isPromptNeeded.
     */
    protected final void setThreeGSuggest(boolean flag)
    {
        ((NetworkMonitor)host.getService(NetworkMonitor.class)).setPromptNeeded(flag);
    }

    /**
     * Deletes the files below file; directories themselves are kept. Every file's size is added to
     * total even if its delete fails, but progress is published only after a successful delete.
     */
    protected final long clearDirRecursive(File file, long total, ProgressTask progressTask)
    {
        if(file != null && file.isDirectory())
            try
            {
                File afile[] = file.listFiles();
                int i = afile.length;
                for(int j = 0; j < i; j++)
                {
                    File f = afile[j];
                    if(f.isDirectory())
                    {
                        total = clearDirRecursive(f, total, progressTask);
                    } else
                    {
                        total += f.length();
                        if(f.delete())
                        {
                            DecimalFormat format = new DecimalFormat("##0.00 ");
                            if(progressTask != null)
                            {
                                // Published as megabytes: a total of 5,242,880 bytes gives 5120
                                // after the integer kilobyte division, then 5.0, formatted as
                                // "5.00 ".
                                progressTask.publish(new String[] {
                                    format.format(((float)(total / 1024L) / 1024F))
                                });
                                SystemClock.sleep(0L);
                            }
                        }
                    }
                }

            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return total;
    }

    public final void showCacheSize(long bytes)
    {
        DecimalFormat format = new DecimalFormat("##0.00 ");
        // Bytes are first cut to whole kilobytes by integer division, so a value under 1024 shows
        // as "0.00 ". For example, 3,670,016 bytes gives 3584 KB and then 3.5, shown as "3.50 ".
        float f = (float)(bytes / 1024L) / 1024F;
        String s = format.format(f);
        // The message is sent as what 1, with the string as obj, after a 300 ms delay.
        Message message = sizeHandler.obtainMessage(1, s);
        sizeHandler.sendMessageDelayed(message, 300L);
    }
}
