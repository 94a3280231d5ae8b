/*
 * Receives the retry, back and local-play button actions from CacheOverlay.
 */
package unnamed;

public interface ErrorActionListener {
    public void onRetry();
    public void onBack();
    public void onLocalPlay();
}
