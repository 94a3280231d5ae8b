/*
 * Page events from the sniffing WebView: load start, load finish and the final result.
 */
package unnamed;

public abstract interface LocalSnifferPageCallback
{
  public abstract void onPageStart(String url);

  public abstract void onPageFinished(String url);

  public abstract void onComplete(String url, String result);
}
