/*
 * Dismisses the first-run helper overlay on its first touch by removing it from the fragment and,
 * through videoLoader.cancelRequest(), recording in the prefs that it was shown.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class HelperTouchListener implements View.OnTouchListener
{
  final RecommendFragment fragment;

  HelperTouchListener(RecommendFragment recommendFragment)
  {
    this.fragment = recommendFragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.removeHelperView();
    this.fragment.videoLoader.cancelRequest();

    return false;
  }
}
