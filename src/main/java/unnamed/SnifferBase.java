/*
 * Shared sniffer state: attach stores the state listener and context, and reset empties the page
 * url and title and re-enables the sniffer, matching its constructed state.
 */
package unnamed;

import android.content.Context;

abstract class SnifferBase
{
  protected Context context = null;
  protected boolean enabled;
  private SnifferStateListener listener = null;
  protected String pageTitle = "";
  protected String pageUrl = "";

  SnifferBase()
  {
    this.enabled = true;
  }

  protected void attach(SnifferStateListener listener, Context context)
  {
    this.listener = listener;
    this.context = context;
  }

  public final void reset()
  {
    this.pageUrl = "";
    this.pageTitle = "";
    this.enabled = true;
  }
}
