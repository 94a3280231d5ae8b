package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LayoutIds;

/**
 * The title bar of the main screen's pages: menu icon and title (both open the side menu), back,
 * home, history and search; each page shows the ones its listener handles.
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

    /**
     * Shows only the buttons with these tags, the ones the page's own listener handles; the title
     * stays, a plain label where its tag is not among them.
     */
    public void showButtons(int... tags) {
        for (int tag = TAG_BACK; tag <= TAG_SEARCH; tag++) {
            boolean handled = false;
            for (int shown : tags) {
                handled = handled || shown == tag;
            }
            View button = findViewWithTag(Integer.valueOf(tag));
            if (tag == TAG_MENU_TEXT) {
                button.setClickable(handled);
            } else {
                button.setVisibility(handled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
