package com.baidu.video.ui;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.FeedbackFragment;

/**
 * The feedback form opened from the side menu or the settings: hosts FeedbackFragment.
 */
public class FeedbackActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FeedbackFragment()).commit();
        }
    }
}
