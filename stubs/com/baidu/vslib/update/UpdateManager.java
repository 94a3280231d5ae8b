package com.baidu.vslib.update;

import android.content.Context;
import android.widget.Toast;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.StringIds;

/**
 * Stands in for the maker's update library (its update server cannot be had): every check answers
 * that no newer version is available.
 */
public class UpdateManager {

    private final Context context;

    public UpdateManager(Context context, AppInfo appInfo, AppConfig config) {
        this.context = context;
    }

    /**
     * Tells the user the installed version is the newest.
     */
    public void checkForUpdate() {
        Toast.makeText(context, StringIds.settings_update_loading_toast_newest, Toast.LENGTH_SHORT).show();
    }

    public static boolean hasNewVersion(String channel) {
        return false;
    }
}
