/*
 * Stands in for the sliding-menu library the main screen was built on (a modified copy with
 * setAboveTouchInterceptor). Only the members the app calls: the first child is the menu, the
 * second the content; show/hide/toggle move the content aside, and a horizontal drag that does not
 * start inside the interceptor view opens or closes the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private boolean menuShowing;
    private View interceptor;
    private float downX;
    private float downY;
    private boolean ignoreDrag;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(View.GONE);
    }

    public View getContent() {
        return getChildAt(1);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void show() {
        menuShowing = true;
        getChildAt(0).setVisibility(View.VISIBLE);
        getContent().setTranslationX(getWidth() * 3 / 4);
    }

    public void hide() {
        menuShowing = false;
        getChildAt(0).setVisibility(View.GONE);
        getContent().setTranslationX(0);
    }

    public void toggle() {
        if (menuShowing) {
            hide();
        } else {
            show();
        }
    }

    /** Touches that start inside this view stay with it and never drag the menu. */
    public void setAboveTouchInterceptor(View view) {
        interceptor = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            Rect rect = new Rect();
            ignoreDrag = interceptor != null && interceptor.isShown()
                    && interceptor.getGlobalVisibleRect(rect) && rect.contains((int) downX, (int) downY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !ignoreDrag) {
            float dx = event.getRawX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
                if (dx > 0) {
                    show();
                } else {
                    hide();
                }
                return true;
            }
        }
        return false;
    }
}
