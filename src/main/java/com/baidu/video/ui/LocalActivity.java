package com.baidu.video.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.LocalActivityCloseListener;
import unnamed.LocalFragment;
import unnamed.ViewIds;

/**
 * The local / offline screen: hosts LocalFragment (downloading, downloaded and local files) on the
 * tab the intent names (EXTRA_TAB, downloading by default), titled as the menu's local row; the
 * title bar's back slot closes it.
 */
public class LocalActivity extends FragmentActivity {
    public static final String EXTRA_TAB = "tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.local_activity);
        if (savedInstanceState == null) {
            LocalFragment fragment = new LocalFragment();
            fragment.setRightClickListener(new LocalActivityCloseListener(this));
            fragment.setTitleIcon(DrawableIds.detail_back_ico_selector);
            fragment.setChannelKey("local");
            fragment.selectTab(getIntent().getIntExtra(EXTRA_TAB, LocalFragment.TAB_DOWNLOADING));
            getSupportFragmentManager().beginTransaction().add(ViewIds.local_activity_container, fragment).commit();
        }
    }
}
