package com.baidu.video;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.video.download.DownloadManager;

import unnamed.ImageLoader;
import unnamed.ServiceManager;
import unnamed.ServiceProvider;

/**
 * The application: reachable from anywhere through getInstance(), knows the activity in front and
 * starts the image loader.
 */
public class VideoApplication extends Application {

    private static VideoApplication instance;
    private Activity currentActivity;
    private DownloadManager downloadManager;
    private ServiceProvider serviceProvider;

    public static VideoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        ImageLoader.getInstance();
        // the background services (network and SD-card watch, small-site sniffer) start here
        serviceProvider = new ServiceManager(this);
        serviceProvider.attach(this);
        serviceProvider.start();
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    /** The same services, as the exit dialog names them: a quit stops them and the downloads. */
    public ServiceManager getServiceManager() {
        return (ServiceManager) serviceProvider;
    }

    /** The downloads, made on first use (with the engine's service). */
    public synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(this);
        }
        return downloadManager;
    }

    /** The same manager, as the debug views name it. */
    public DownloadManager getTaskManager() {
        return getDownloadManager();
    }

    /**
     * The activity last resumed and not yet destroyed, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Keeps currentActivity pointing at the resumed activity.
     */
    final class CurrentActivityTracker implements ActivityLifecycleCallbacks {

        public void onActivityCreated(Activity activity, Bundle state) {
            // a new start after a quit in this process: the services run again
            getServiceManager().restart();
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
