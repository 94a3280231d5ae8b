/*
 * Inflates the loading layout into itself and lets callers change the tip shown below the
 * indicator.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * A spinning indicator with a tip below it.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.loading_view, this);
    }

    /**
     * Looks the message view up again on each call; resId names a string resource.
     */
    public void setText(int resId) {
        ((TextView) findViewById(ViewIds.loading_msg)).setText(resId);
    }
}
