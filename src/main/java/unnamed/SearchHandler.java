/*
 * Turns message codes into fragment calls and view changes, so that replies and timers all update
 * the screen through one handler. Codes 1 to 8 come in success and failure pairs for hot words,
 * suggestions, a new search and a load-more page. Codes 9 to 11 switch between the web loading
 * view and the page, and the two negative codes cover resume and the suggestion request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.net.HttpCallBack;

final class SearchHandler extends Handler {
  final SearchFragment fragment;
  
  SearchHandler(SearchFragment searchFragment) {
    fragment = searchFragment;
  }
  
  @Override
  public final void handleMessage(Message msg) {
    // The negative codes come from onResume and from SearchTextWatcher's delayed request.
    switch (msg.what) {
    case SearchFragment.MSG_FRAGMENT_ON_RESUME:
      if (null != fragment.fragmentListener) {
        fragment.fragmentListener.onFragmentShown(fragment);
      }
      break;
    // This is the debounced suggestion request scheduled by SearchTextWatcher.
    case -1:
      fragment.startSuggestion();
      break;
    case 1:
      fragment.handleHotSearchResult(true);
      break;
    case 2:
      fragment.handleHotSearchResult(false);
      break;
    case 3:
      fragment.handleSuggestionResult(true);
      break;
    case 4:
      fragment.handleSuggestionResult(false);
      break;
    // The search codes carry the failure type in obj; the result handlers read it only on failure.
    case 5:
      fragment.handleRefreshSearchResult(true,
          (HttpCallBack.EXCEPTION_TYPE) msg.obj);
      break;
    case 6:
      fragment.handleRefreshSearchResult(false,
          (HttpCallBack.EXCEPTION_TYPE) msg.obj);
      break;
    case 7:
      fragment.handleLoadMoreResult(true,
          (HttpCallBack.EXCEPTION_TYPE) msg.obj);
      break;
    case 8:
      fragment.handleLoadMoreResult(false,
          (HttpCallBack.EXCEPTION_TYPE) msg.obj);
      break;
    // web page started loading
    case 9:
      fragment.webView.setVisibility(View.GONE);
      fragment.webLoadingView.setVisibility(View.VISIBLE);
      break;
    // web page finished loading
    case 10:
      fragment.webView.setVisibility(View.VISIBLE);
      fragment.webLoadingView.setVisibility(View.GONE);
      break;
    // loading timeout: show the web page anyway
    case 11:
      if (null != fragment.webLoadingView) {
        if (fragment.webLoadingView.getVisibility() != View.GONE) {
          fragment.webLoadingView.setVisibility(View.GONE);
        }
      }
      if (null != fragment.webView) {
        if (fragment.webView.getVisibility() != View.VISIBLE) {
          fragment.webView.setVisibility(View.VISIBLE);
        }
      }
      
    default:
    }
  }
}
