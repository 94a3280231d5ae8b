package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * The title bar of pages opened on their own: a back button and the title.
 */
public class ThirdaryTitleBar extends TaggedLayout {

    public static final int TAG_BACK = 1;

    public ThirdaryTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, LayoutIds.thirdary_titlebar);
    }
}
