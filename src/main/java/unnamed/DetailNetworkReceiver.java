package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The detail page's receiver: when the broadcast comes while the error view shows, the detail is
 * loaded again.
 */
final class DetailNetworkReceiver extends BroadcastReceiver {
  final VideoDetailFragment fragment;

  DetailNetworkReceiver(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (fragment.mErrorView != null && fragment.mErrorView.getVisibility() == View.VISIBLE) {
      new ErrorRetryListener(fragment).onClick(fragment.mErrorView);
    }
  }
}
