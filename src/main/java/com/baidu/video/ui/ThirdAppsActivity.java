/*
 * Hosts MoreAppsFragment in the window's content view.
 */
package com.baidu.video.ui;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.MoreAppsFragment;

/**
 * The recommended-apps page opened from the settings: hosts MoreAppsFragment.
 */
public class ThirdAppsActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored fragment is reused; adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MoreAppsFragment()).commit();
        }
    }
}
