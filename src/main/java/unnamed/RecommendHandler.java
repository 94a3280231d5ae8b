/*
 * Dispatches the recommend page's messages to RecommendFragment on the handler's thread and drops
 * every message while the fragment is not active.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

final class RecommendHandler extends Handler
{
  final RecommendFragment fragment;

  RecommendHandler(RecommendFragment recommendFragment)
  {
    this.fragment = recommendFragment;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // A load result that arrives while the fragment is inactive is discarded, together with the
    // work onLoadCompleted would do, such as ending the refresh indicator.
    if (!fragment.isActive())
      return;

    // Negative codes come from the fragment itself; 1 and 2 come from RecommendLoadCallback.
    switch (message.what)
    {
    case -10002:
      fragment.refreshData();
      break;
    case -10001:
      fragment.reloadData();
      break;
    case -10000:
      if (fragment.fragmentListener != null)
        fragment.fragmentListener.onFragmentShown(fragment);
      break;
    case 1:
      fragment.onLoadCompleted(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
      break;
    case 2:
      // message.obj carries the exception type that RecommendLoadCallback attached.
      fragment.onLoadCompleted(false, (HttpCallBack.EXCEPTION_TYPE)message.obj);
      break;
    default:
      break;
    }
  }
}
