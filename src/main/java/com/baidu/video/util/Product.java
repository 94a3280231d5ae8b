package com.baidu.video.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells which of the app's processes the code runs in.
 */
public final class Product {

    public enum ProcessType {
        Main, Other
    }

    private Product() {
    }

    /**
     * Main when the current process carries the package's own name (or cannot be told apart).
     */
    public static ProcessType getProcessType(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (Object o : list) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) o;
                if (info.pid == pid && info.processName != null
                        && !info.processName.equals(context.getPackageName())) {
                    return ProcessType.Other;
                }
            }
        }
        return ProcessType.Main;
    }
}
