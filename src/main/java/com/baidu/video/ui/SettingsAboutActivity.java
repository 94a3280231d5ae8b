/*
 * Fills the about page from its layout. The title bar gets the about title as its tag and a
 * listener that goes back. The version line is the app name and the version name joined by one
 * space.
 */
package com.baidu.video.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.video.ui.widget.ThirdaryTitleBar;

import unnamed.AboutBackClickListener;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ViewIds;

/**
 * The about page: the app's name and version, and a back button.
 */
public class SettingsAboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settings_about);
        ThirdaryTitleBar titleBar = (ThirdaryTitleBar) findViewById(ViewIds.about_title);
        // The title text travels as the bar's tag, not as set text.
        titleBar.setTag(getString(StringIds.settings_other_about));
        titleBar.setOnClickListener(new AboutBackClickListener(this));
        ((TextView) findViewById(ViewIds.version_info)).setText(getString(StringIds.app_name) + " " + StringUtils.getVersionName(this));
    }
}
