/*
 * Receives the SmallSiteUrl found for a url, empty when nothing was found.
 */
package unnamed;

import com.baidu.video.sniffer.SmallSiteUrl;

public abstract interface SmallSiteListener
{
  public abstract void onSmallSiteResult(String url, SmallSiteUrl result);
}
