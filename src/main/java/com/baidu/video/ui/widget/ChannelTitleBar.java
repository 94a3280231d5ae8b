package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * The title bar of the channel pages: menu icon and title (both open the side menu), back, home,
 * history and search.
 */
public class ChannelTitleBar extends TaggedLayout {

    public static final int TAG_BACK = 1;
    public static final int TAG_MENU_ICON = 2;
    public static final int TAG_MENU_TEXT = 3;
    public static final int TAG_HOME = 4;
    public static final int TAG_HISTORY = 5;
    public static final int TAG_SEARCH = 6;

    public ChannelTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, LayoutIds.channle_titlebar);
    }
}
