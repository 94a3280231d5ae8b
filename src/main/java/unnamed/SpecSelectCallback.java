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
   * Stores the lookup result on the activity before showing the spec list; sUrl is ignored.
   */
  @Override
  public final void onSmallSiteResult(String sUrl, SmallSiteUrl vInfo)
  {
    BrowSpecSelectActivity.setSmallSiteUrl(activity, vInfo);
    BrowSpecSelectActivity.showSpecs(activity);
  }
}
