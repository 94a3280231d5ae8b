package com.baidu.video.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.LayoutIds;
import unnamed.SettingClickListener;
import unnamed.SettingSecondClickListener;
import unnamed.ViewIds;

/**
 * Debug settings of the P2P engine (log level, speed limit); the HTTP engine here has neither,
 * so the buttons do nothing, as their listeners say.
 */
public class P2PSettingView extends LinearLayout {
    public P2PSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.debug_p2p_setting, this);
        findViewById(ViewIds.btn_task_set_log_level).setOnClickListener(new SettingClickListener(this));
        findViewById(ViewIds.btn_task_limit_speed).setOnClickListener(new SettingSecondClickListener(this));
    }
}
