package unnamed;

import com.baidu.video.browser.BrowSpecSelectActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecSelectCallback implements SmallSiteListener
{
  final BrowSpecSelectActivity activity;

  public SpecSelectCallback(BrowSpecSelectActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Stores the lookup result on the activity before showing the spec list; url is ignored.
   */
  @Override
  public final void onSmallSiteResult(String url, SmallSiteUrl result)
  {
    BrowSpecSelectActivity.setSmallSiteUrl(activity, result);
    BrowSpecSelectActivity.showSpecs(activity);
  }
}
