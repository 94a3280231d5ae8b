package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with ACTION_REGISTER at start-up (PushRegisterTask) right after the push SDK; the SDK
 * registers the app itself, so the service has nothing left to do and stops.
 */
public class PushRegisterService extends Service {

    public static final String ACTION_REGISTER = "com.baidu.video.push.action.REGISTER";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
