package unnamed;

import android.view.View;

/**
 * The detail page's error view: hides it and loads the detail again.
 */
final class ErrorRetryListener implements View.OnClickListener {
  final VideoDetailFragment fragment;

  ErrorRetryListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.mErrorView.hide();
    fragment.setLoading(true);
    fragment.mDataLoadFlag = 0;
    fragment.mPresenter.loadDetail(fragment.mVideoDetail);
  }
}
