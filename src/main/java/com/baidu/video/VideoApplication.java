package com.baidu.video;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import unnamed.ImageLoader;

/**
 * The application: reachable from anywhere through getInstance(), knows the activity in front and
 * starts the image loader.
 */
public class VideoApplication extends Application {

    private static VideoApplication instance;
    private Activity currentActivity;

    public static VideoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        ImageLoader.getInstance();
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
    private com.baidu.video.download.DownloadManager dm = new com.baidu.video.download.DownloadManager(); // TRIAL
    public com.baidu.video.download.DownloadManager getDownloadManager() { return dm; }
}
