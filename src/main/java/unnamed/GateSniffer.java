package unnamed;

import android.content.Context;

/**
 * SmallSiteSnifferService.start attaches this sniffer. It adds only a gate URL template to the
 * base state.
 */
final class GateSniffer extends SnifferBase
{
  private String gateUrlTemplate = "http://gate.video-service.example/tc?m=8&video_app=1&ajax=1&src=%s";

  @Override
  public final void attach(SnifferStateListener listener, Context context)
  {
    super.attach(listener, context);
  }
}
