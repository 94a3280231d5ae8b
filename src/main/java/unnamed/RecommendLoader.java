/*
 * Starts recommend requests through the shared request queue and also reads and writes the
 * helper-overlay flag in the app prefs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps at most one CommandRequest in flight and reports its result to the handler through
 * RecommendLoadCallback.
 */
public class RecommendLoader
    extends ContextHandlerBase
{
  static final String TAG = RecommendLoader.class.getSimpleName();
  private AppPrefs config;
  private CommandRequest currentRequest = null;
  private RequestCallback requestCallback = new RecommendLoadCallback(this);
  private RequestQueue requestManager;

  protected RecommendLoader(Context context, Handler handler)
  {
    super(context, handler);
    this.config = AppPrefsProvider.getInstance(context);
    this.requestManager = RequestQueueFactory.getInstance(context);
  }

  public final void startRequest(VideoDataStore store)
  {
    if (this.currentRequest != null)
    {
      this.requestManager.cancel(this.currentRequest);
      this.currentRequest = null;
    }
    this.currentRequest = new CommandRequest(this.requestCallback, store);
    // The new request stays current even when isRunnable rejects it, so the next call still
    // cancels it first.
    if (RequestQueue.isRunnable(this.currentRequest))
      this.requestManager.add(this.currentRequest);
  }

  public final boolean isReady()
  {
    // True while the helper overlay has not yet been marked shown; RecommendFragment uses it to
    // decide whether to add the overlay.
    return this.config.isHelperPending();
  }

  public final void cancelRequest()
  {
    // Only marks the helper as shown in the prefs; the current request keeps running.
    this.config.setHelperShown();
  }
}
