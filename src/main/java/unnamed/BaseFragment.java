package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Base of the tab pages inside the local page (local videos, downloading, downloaded).
 */
public abstract class BaseFragment extends BasePageFragment {

    /** The loading tip text, found in rootView once built; null when the page has none. */
    protected TextView loadingTipView;

    /**
     * Shows the loading indicator; the local video tab puts its scanning tip into loadingTipView here.
     */
    protected void showLoading() {
        if (this.loadingTipView == null && this.rootView != null) {
            View v = this.rootView.findViewById(ViewIds.loading_msg);
            if (v instanceof TextView) {
                this.loadingTipView = (TextView) v;
            }
        }
    }

    private TabEventListener tabEventListener;
    private boolean loadingShown;

    /** Showing the loading indicator goes through showLoading (once), where a tab puts its tip. */
    @Override
    public void setLoading(boolean loading) {
        boolean shown = this.loadingShown;
        this.loadingShown = loading;
        super.setLoading(loading);
        if (loading && !shown) {
            showLoading();
        }
    }

    public void setTabEventListener(TabEventListener listener) {
        this.tabEventListener = listener;
    }

    /** A title-bar action (TabEvent type 0) the local page passes to this tab. */
    public void handleEvent(TabEvent event) {
        onEvent(event);
    }

    public void onEvent(TabEvent event) {
    }

    public boolean isAttached() {
        return isAdded() && this.hostActivity != null;
    }

    /** Redraws the page after its content changed. */
    protected void refreshViews() {
        if (this.rootView != null) {
            this.rootView.invalidate();
        }
    }

    /** The title bar's primary action shows text. */
    protected void setActionLabel(String text) {
        sendTabEvent(1, true, text);
    }

    /** The title bar's secondary action shows text (stop while scanning). */
    protected void setStopLabel(String text) {
        sendTabEvent(2, true, text);
    }

    /** The title bar shows "done" while this tab edits. */
    protected void setEditing(boolean editing) {
        sendTabEvent(2, editing, this.hostActivity.getString(StringIds.complete));
    }

    /** The title bar's edit action, enabled or not. */
    protected void setEditEnabled(boolean enabled) {
        sendTabEvent(1, enabled, this.hostActivity.getString(StringIds.edit));
    }

    private void sendTabEvent(int type, boolean enable, String text) {
        if (this.tabEventListener != null) {
            TabEvent event = new TabEvent(type);
            event.data.putBoolean("enable", enable);
            event.putString("text", text);
            this.tabEventListener.onTabEvent(this, event);
        }
    }
}
