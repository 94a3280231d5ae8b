package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Shown over a page whose content failed to load: a message and a retry button, both retrying
 * (TAG_RETRY), and a close button (TAG_DISMISS). TAG_RELOAD is a list footer's: its failed page
 * loads again.
 */
public class ErrorView extends TaggedLayout {

    public static final int TAG_RETRY = 1;
    public static final int TAG_RELOAD = 2;
    public static final int TAG_DISMISS = 3;

    public enum ErrorType {
        NetError, OtherError
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs, LayoutIds.error_layout);
    }

    /** Shows the network error. */
    public void show() {
        show(ErrorType.NetError, StringIds.network_no_connection);
    }

    /** Shows the message; only a network error offers the retry button. */
    public void show(ErrorType type, int messageId) {
        ((TextView) findViewById(ViewIds.error_text_info)).setText(messageId);
        findViewById(ViewIds.error_btn_retry).setVisibility(type == ErrorType.NetError ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
