package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's name for the pull-to-refresh list's refresh listener.
 */
public interface PullRefreshCallback extends PullToRefreshListView.OnRefreshListener {
}
