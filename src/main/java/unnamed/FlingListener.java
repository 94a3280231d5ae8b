package unnamed;

/**
 * Told when a fling on the hot-word cloud asks for the keyboard to hide.
 */
public interface FlingListener {
  void onRequestHide();
}
