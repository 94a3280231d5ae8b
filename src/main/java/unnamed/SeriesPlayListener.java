/*
 * Callback receiving the position tapped in the series view.
 */
package unnamed;

public interface SeriesPlayListener {
  void onPlay(int position);
}
