package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's name for the pull-to-refresh list's "pull began" listener.
 */
public interface PullListener extends PullToRefreshListView.OnPullYListener {
}
