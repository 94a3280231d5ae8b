package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;

/**
 * Keeps the download engine alive: owns the engine (downloadContext), polls the running tasks
 * every 2 s (TaskPollHandler) and follows network changes (NetworkChangeReceiver).
 */
public class TaskService extends Service {
    static DownloadContext downloadContext = null;
    static List pollingTasks = null;
    private static TaskPollHandler pollHandler = null;
    /** True while the last network seen was Wi-Fi. */
    boolean onWifi = false;
    ListStateSwitcher stateSwitcher = null;
    private NetworkChangeReceiver networkReceiver = null;

    /** The engine, built (and its polling started) on first use. */
    public static synchronized DownloadContext getDownloadContext(Context context) {
        if (downloadContext == null) {
            downloadContext = new DownloadContext(context.getApplicationContext());
            pollingTasks = downloadContext.getTasks();
            pollHandler = new TaskPollHandler(Looper.getMainLooper());
            pollHandler.sendEmptyMessage(0);
        }
        return downloadContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stateSwitcher = getDownloadContext(this).switcher;
        onWifi = downloadContext.isWifiConnected();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Tasks running or waiting to run. */
    final int getStartQueueTaskCount() {
        int count = 0;
        for (DownloadTask task : downloadContext.getTasks()) {
            if (task.state == 1 || task.state == 5) {
                count++;
            }
        }
        return count;
    }
}
