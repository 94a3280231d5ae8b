package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

import java.util.List;

/**
 * Delivers the detail page's results: -1/-2 the detail request, -3/-4 the episode request (as
 * VideoRequestManager posts them), -10000 the page's start, the presenter's HISTORY (stored album) and DOWNLOADS (downloaded indices).
 */
final class DetailMessageHandler extends Handler {
  final VideoDetailFragment fragment;

  DetailMessageHandler(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    if (fragment.rootView == null) {
      return;
    }
    switch (msg.what) {
    case -10000:
      if (fragment.fragmentListener != null) {
        fragment.fragmentListener.onFragmentShown(fragment);
      }
      break;
    case -1:
    case -2:
      VideoDetailFragment.onDetailLoaded(fragment, msg.what == -1, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
      break;
    case -3:
    case -4:
      VideoDetailFragment.onEpisodesLoaded(fragment, msg.what == -3, msg.obj);
      break;
    case VideoDetailPresenter.HISTORY:
      fragment.mDbAlbum = (DownloadConfig) msg.obj;
      VideoDetailFragment.updatePlayHistory(fragment);
      break;
    case VideoDetailPresenter.DOWNLOADS:
      fragment.mVideos.clear();
      fragment.mVideos.addAll((List) msg.obj);
      VideoDetailFragment.updateDownloadState(fragment);
      break;
    default:
      break;
    }
  }
}
