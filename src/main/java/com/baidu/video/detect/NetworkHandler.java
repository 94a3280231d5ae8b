package com.baidu.video.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.video.event.EventId;

import unnamed.EventBus;
import unnamed.NetUsableChange;

/**
 * Current network state and the mobile-data prompt flag ("setting" preferences, no_wifi_prompt).
 */
public class NetworkHandler {

    /** No network, Wi-Fi (or cable), connected but not on Wi-Fi (mobile data). */
    public enum NetState {
        eNoNet, eWifi, eNoWifi
    }

    private static int[] switchTable;

    public Context context;
    public BroadcastReceiver receiver;
    public NetState netState = NetState.eNoNet;

    public NetState detectNetState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.eNoNet;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NetState.eWifi;
        }
        return NetState.eNoWifi;
    }

    public NetUsable toNetUsable(NetState state) {
        if (state == NetState.eWifi) {
            return NetUsable.eEnable;
        }
        if (state == NetState.eNoWifi) {
            return isPromptNeeded() ? NetUsable.ePrompt : NetUsable.eEnable;
        }
        return NetUsable.eDisable;
    }

    /**
     * Whether mobile data is to be confirmed by the user first; on unless turned off in settings.
     */
    public boolean isPromptNeeded() {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("no_wifi_prompt", true);
    }

    public static void notifyNetUsableChanged(NetUsable from, NetUsable to) {
        EventBus.getInstance().dispatch(EventId.eNetStateChanged, new NetUsableChange(from, to));
    }

    /**
     * Maps a NetState ordinal to 1 (no network), 2 (go ahead) or 3 (mobile data, may ask).
     */
    public static synchronized int[] netStateSwitchTable() {
        if (switchTable == null) {
            int[] table = new int[NetState.values().length];
            table[NetState.eNoNet.ordinal()] = 1;
            table[NetState.eWifi.ordinal()] = 2;
            table[NetState.eNoWifi.ordinal()] = 3;
            switchTable = table;
        }
        return switchTable;
    }
}
