package com.baidu.vslib.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.StringIds;
import unnamed.StringUtils;

/**
 * Stands in for the maker's update library (its update server cannot be had): a check asks the
 * update server (the API server's /update) off the main thread for the newest version of the
 * app's channel, with the installed version, and answers on the main thread: a toast that the
 * installed version is the newest, a notice of the new version, or a network-error toast.
 * hasNewVersion tells what the last check found. No download or install.
 */
public class UpdateManager {

    /** The channel whose last check found a newer version, else null. */
    private static volatile String newVersionChannel;

    private final Context context;
    private final AppInfo appInfo;

    public UpdateManager(Context context, AppInfo appInfo, AppConfig config) {
        this.context = context;
        this.appInfo = appInfo;
    }

    public void checkForUpdate() {
        new CheckThread(this, new Handler(Looper.getMainLooper())).start();
    }

    public static boolean hasNewVersion(String channel) {
        return channel != null && channel.equals(newVersionChannel);
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? number(x[i]) : 0;
            int n = i < y.length ? number(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    /** On the main thread: the newest version found, or null when the server could not be asked. */
    void answer(String installed, String newest) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (newest == null) {
            Toast.makeText(context, StringIds.settings_update_loading_toast_error_network, Toast.LENGTH_SHORT).show();
        } else if (compareVersions(newest, installed) > 0) {
            newVersionChannel = AppConfig.channel;
            new AlertDialog.Builder(context).setTitle(StringIds.settings_update_dialogTitle)
                    .setMessage(context.getString(StringIds.settings_update_newVersion_apk_version, newest))
                    .setPositiveButton(StringIds.ok, null).show();
        } else {
            newVersionChannel = null;
            Toast.makeText(context, StringIds.settings_update_loading_toast_newest, Toast.LENGTH_SHORT).show();
        }
    }

    static final class CheckThread extends Thread {
        final UpdateManager manager;
        final Handler mainHandler;

        CheckThread(UpdateManager manager, Handler mainHandler) {
            this.manager = manager;
            this.mainHandler = mainHandler;
        }

        @Override
        public void run() {
            String installed = StringUtils.getVersionName(manager.context);
            String newest = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.getServerAddress() + "/update?appid="
                        + URLEncoder.encode(manager.appInfo.getAppId(), "UTF-8") + "&version="
                        + URLEncoder.encode(installed, "UTF-8") + "&channel="
                        + URLEncoder.encode(AppConfig.channel, "UTF-8")).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                InputStream in = conn.getInputStream();
                newest = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("version");
                in.close();
            } catch (Exception e) {
                newest = null;
            }
            mainHandler.post(new AnswerTask(manager, installed, newest));
        }
    }

    static final class AnswerTask implements Runnable {
        final UpdateManager manager;
        final String installed;
        final String newest;

        AnswerTask(UpdateManager manager, String installed, String newest) {
            this.manager = manager;
            this.installed = installed;
            this.newest = newest;
        }

        @Override
        public void run() {
            manager.answer(installed, newest);
        }
    }
}
