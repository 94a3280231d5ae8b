/*
 * Touch state lives in startY, pulling and refreshing, which both touch callbacks share through
 * beginPull; the header's layout height, halved from the drag distance, is read back on release to
 * decide whether to refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stands in for the pull-to-refresh library's PullToRefreshListView (its served form has another
 * API). A container holding a header and a ListView: a downward drag with the list at its top
 * opens the header, and a release past the threshold starts refreshing and calls the refresh
 * listener; onRefreshComplete closes the header again.
 */
public class PullToRefreshListView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told when a pull begins. */
    public interface OnPullYListener {
        void onPull();
    }

    private static final String PULL_LABEL = "下拉可以刷新";
    private static final String RELEASE_LABEL = "松开立即刷新";
    private static final String REFRESHING_LABEL = "正在刷新...";

    private final LinearLayout header;
    private final TextView stateText;
    private final TextView updatedText;
    private final ListView listView;
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnPullYListener pullListener;
    private boolean disableScrollingWhileRefreshing;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        stateText = new TextView(context);
        stateText.setText(PULL_LABEL);
        updatedText = new TextView(context);
        updatedText.setVisibility(GONE);
        header.addView(stateText);
        header.addView(updatedText);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnPullYListener(OnPullYListener listener) {
        pullListener = listener;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        updatedText.setText(label);
        updatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        stateText.setText(PULL_LABEL);
        setHeaderHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return disableScrollingWhileRefreshing;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            beginPull(event);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return disableScrollingWhileRefreshing;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                beginPull(event);
                if (pulling) {
                    int height = (int) Math.max(0, (event.getY() - startY) / 2);
                    stateText.setText(height >= threshold ? RELEASE_LABEL : PULL_LABEL);
                    setHeaderHeight(height);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && header.getLayoutParams().height >= threshold) {
                    refreshing = true;
                    stateText.setText(REFRESHING_LABEL);
                    setHeaderHeight(threshold);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                pulling = false;
                return true;
            default:
                return pulling;
        }
    }

    private void beginPull(MotionEvent event) {
        if (!pulling && event.getY() - startY > touchSlop && isListAtTop()) {
            pulling = true;
            if (pullListener != null) {
                pullListener.onPull();
            }
        }
    }

    private boolean isListAtTop() {
        return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    /**
     * The header jumps straight to the new height with no animation, whereas the library scrolls
     * its header smoothly into place.
     */
    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }
}
