/*
 * Service registered as the SmallSiteService. sniff hands each address to a new SmallSiteSniffer,
 * so concurrent sniffs keep separate flags. reset runs on destroy or from TimeoutHandler; it
 * clears the gate sniffer and cancels timeouts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class SmallSiteSnifferService
  implements SmallSiteService
{
  private String pendingUrl = "";
  private String pendingName = "";
  private SnifferResultListener listener = null;
  private GateSniffer gateSniffer = new GateSniffer();
  private Context context = null;
  private Handler timeoutHandler = new TimeoutHandler(this);
  private SnifferStateListener stateListener = new StateListenerImpl(this);

  @Override
  public final void attach(Context context)
  {
    this.context = context;
  }

  @Override
  public final void start()
  {
    // The gate sniffer is attached on start, using the context saved by attach.
    this.gateSniffer.attach(this.stateListener, this.context);
  }

  @Override
  public final void destroy()
  {
    reset();
  }

  @Override
  public final void sniff(String url, SmallSiteListener listener)
  {
    new SmallSiteSniffer().sniff(url, this.context, listener);
  }

  final void reset()
  {
    this.gateSniffer.reset();
    this.timeoutHandler.removeMessages(1);
    this.timeoutHandler.removeMessages(2);
    // The pending pair is copied before clearing, so the listener gets the old values and is then
    // dropped, reporting once.
    String url = this.pendingUrl;
    String name = this.pendingName;
    this.pendingUrl = "";
    this.pendingName = "";
    if (this.listener != null)
      this.listener.onSnifferResult(url, name);
    this.listener = null;
  }
}
