package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.SettingsProvider;
import unnamed.ViewIds;

/**
 * A bar built from a layout whose clickable children carry number tags (android:tag="1"). The tags
 * are turned into Integers, and setOnClickListener hands the listener to those children, so the
 * listener tells them apart by ((Integer) view.getTag()). The bar's own tag (a channel key) is shown
 * as its title: the channel's title from the settings, else the tag itself.
 */
abstract class TaggedLayout extends RelativeLayout {

    TaggedLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        inflate(context, layoutId, this);
        tagChildren(this);
    }

    private static void tagChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof String) {
                try {
                    child.setTag(Integer.valueOf((String) child.getTag()));
                } catch (NumberFormatException e) {
                    // not an action tag
                }
            }
            if (child instanceof ViewGroup) {
                tagChildren((ViewGroup) child);
            }
        }
    }

    private static void setListener(ViewGroup group, OnClickListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof Integer) {
                child.setOnClickListener(listener);
            }
            if (child instanceof ViewGroup) {
                setListener((ViewGroup) child, listener);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        setListener(this, listener);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        refresh();
    }

    /**
     * Shows the title of the bar's tag.
     */
    public void refresh() {
        TextView title = (TextView) findViewById(ViewIds.titlebar_title);
        if (title != null && getTag() != null) {
            title.setText(SettingsProvider.getInstance(getContext()).getTitleByKey(getTag().toString()));
        }
    }
}
