/*
 * Hosts SettingsFragment in the window's content view.
 */
package com.baidu.video.ui;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.SettingsFragment;

/**
 * The settings screen opened from the side menu: hosts SettingsFragment.
 */
public class SettingsActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so it is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
