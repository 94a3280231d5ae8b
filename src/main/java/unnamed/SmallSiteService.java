/*
 * Lifecycle service that sniffs a page address and reports to a SmallSiteListener.
 */
package unnamed;

public abstract interface SmallSiteService extends LifecycleService
{
  public abstract void sniff(String url, SmallSiteListener listener);
}
