/*
 * Receives a sniff's result string for the refer it belongs to.
 */
package unnamed;

public abstract interface SnifferResultListener
{
  public abstract void onSnifferResult(String refer, String result);
}
