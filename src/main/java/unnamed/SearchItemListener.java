package unnamed;

import android.view.View;

/**
 * Told when a button inside a search album card is tapped; the view's tag is the action.
 */
public interface SearchItemListener {
  void onInnerViewClick(View view, int position);
}
