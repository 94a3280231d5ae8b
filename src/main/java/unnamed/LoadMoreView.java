package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The footer of a paged list: shows that the next page loads, or why it failed.
 */
public class LoadMoreView extends LinearLayout {

    private final View progress;
    private final TextView text;
    private boolean failed;

    public LoadMoreView(Context context) {
        super(context);
        inflate(context, LayoutIds.load_more_layout, this);
        this.progress = findViewById(ViewIds.loading_progress);
        this.text = (TextView) findViewById(ViewIds.load_more);
    }

    /**
     * Shown, loading, while the list has items and more pages; hidden otherwise.
     */
    public void update(int count, boolean hasMore) {
        if (count > 0 && hasMore) {
            setVisibility(View.VISIBLE);
            showLoading();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        this.failed = false;
        this.progress.setVisibility(View.VISIBLE);
        this.text.setText(StringIds.loading);
    }

    public void showError(int resId) {
        this.failed = true;
        setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);
        this.text.setText(resId);
    }

    /** True while a failed page waits: the user's next scroll or a tap retries it. */
    public boolean hasFailed() {
        return this.failed;
    }

    /** The user scrolls again: a failed page may be loaded once more. */
    public void allowRetry() {
        this.failed = false;
    }

    /** A tap on a failed page's footer retries it: the footer shows loading again. */
    @Override
    public boolean performClick() {
        showLoading();
        return super.performClick();
    }
}
