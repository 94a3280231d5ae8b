/*
 * Resolves a page address into a SmallSiteUrl by sending two requests: a query to the app server's
 * vsniffer endpoint and a direct fetch of the page. Both response callbacks are given this object,
 * and the four flags record how each request ended. deliverResult and deliverEmptyResult read
 * those flags to decide whether to report now or wait for the other request. Clearing callback
 * after a report lets the listener hear at most once per sniff.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.sniffer.SmallSiteUrl;

import java.util.Map;

class SmallSiteSniffer
{
  static final String TAG = SmallSiteSniffer.class.getSimpleName();
  boolean queryFailed = false;
  boolean pageFailed = false;
  boolean querySucceeded = false;
  boolean pageSucceeded = false;
  SmallSiteListener callback = null;
  Context context = null;

  public final void sniff(String url, Context context, SmallSiteListener listener)
  {
    this.queryFailed = false;
    this.pageFailed = false;
    this.querySucceeded = false;
    this.pageSucceeded = false;
    this.callback = listener;
    this.context = context;
    String target;
    // Search result links carry the real page address in their "src" parameter
    if ((!url.startsWith("http://m.baidu.com")) && (!url.startsWith("http://www.baidu.com")))
    {
      target = url;
    }
    else
    {
      Map params = UrlUtils.parseQuery(url);
      if (!params.containsKey("src"))
      {
        // A search link without a src parameter is answered at once with an empty result, and no
        // request is sent.
        this.callback.onSmallSiteResult(url, new SmallSiteUrl());
        return;
      }
      target = UrlUtils.decode((String)params.get("src"));
    }
    new StringBuilder("will sniffer ").append(target);
    Object[] queryArgs = new String[3];
    queryArgs[0] = UrlUtils.encode(StringUtils.getVersionName(this.context));
    queryArgs[1] = ScreenUtils.getPcCode(this.context);
    queryArgs[2] = UrlUtils.encode(target);
    String queryUrl = String.format(AppConfig.getServerAddress() + "/vsniffer?from=1&version=%s&pccode=%s&url=%s", queryArgs);
    // Both requests carry the original url, not target, so the listener is answered with the
    // address it passed in.
    new HttpRequest().get(queryUrl, new SnifferResponseCallback(this, url));
    new HttpRequest().get(target, new SmallSiteResponseCallback(this, url));
  }

  /**
   * Reports when both requests succeeded, when this result already holds links, or when one side
   * succeeded and the other failed. Example: the page fetch succeeds with no links while the query
   * is still pending; no branch matches, so the later response decides.
   */
  final void deliverResult(String url, SmallSiteUrl result)
  {
    if ((this.pageSucceeded) && (this.querySucceeded))
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, result);
      this.callback = null;
    }
    else if ((result != null) && (result.getUrlList() != null) && (result.getUrlList().size() > 0))
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, result);
      this.callback = null;
    }
    else if ((this.pageSucceeded) && (this.queryFailed))
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, result);
      this.callback = null;
    }
    else if ((this.querySucceeded) && (this.pageFailed))
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, result);
      this.callback = null;
    }
  }

  final void deliverEmptyResult(String url)
  {
    if ((this.queryFailed) && (this.pageFailed))
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, new SmallSiteUrl());
      this.callback = null;
    }
    else if (this.pageSucceeded)
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, new SmallSiteUrl());
      this.callback = null;
    }
    else if (this.querySucceeded)
    {
      if (this.callback != null)
        this.callback.onSmallSiteResult(url, new SmallSiteUrl());
      this.callback = null;
    }
  }
}
