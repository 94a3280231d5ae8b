package unnamed;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the direct page fetch started by SmallSiteSniffer.sniff.
 */
final class SmallSiteResponseCallback
  implements HttpResultCallback
{
  final SmallSiteSniffer owner;
  private final String requestUrl;

  SmallSiteResponseCallback(SmallSiteSniffer owner, String requestUrl)
  {
    this.owner = owner;
    this.requestUrl = requestUrl;
  }

  @Override
  public final void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String content)
  {
    new StringBuilder("local sniffer onResponse:").append(url);
    if ((downloaderResult == HttpResultCallback.HttpDownloaderResult.eSuccessful) && (!FormatUtils.isEmpty(content)))
    {
      // Collect video links from the page content
      ArrayList urlList = new ArrayList();
      Pattern pattern = Pattern.compile("(\\bbdhd://)(.+?)\\.(rmvb|rm|mp4|avi|mkv|mov|3gp|h264|wmv|flv)", Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(content);
      while (matcher.find())
        urlList.add(new Turple("", matcher.group()));
      SmallSiteUrl result = new SmallSiteUrl();
      result.setUrl(url);
      result.setTitle("");
      result.setUrlList(urlList);
      this.owner.pageSucceeded = true;
      this.owner.deliverResult(this.requestUrl, result);
      return;
    }
    // A failed or empty fetch marks only this request failed; deliverEmptyResult still waits for
    // the server's answer unless that one is already in. It also logs the download result as a statistics event.
    this.owner.pageFailed = true;
    HashMap extras = new HashMap();
    extras.put("downloaderResult", String.valueOf(downloaderResult));
    StatisticsHelper.getInstance();
    StatisticsHelper.onEvent(this.owner.context, "smallsite_sniffer", url, 3, extras);
    this.owner.deliverEmptyResult(this.requestUrl);
  }
}
