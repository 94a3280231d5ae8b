/*
 * Handles taps on the icon and "more" buttons in a section header. The button's Integer tag says
 * which button was tapped, and the parent view's tag holds the section title. Only the "more"
 * button navigates: it looks up the channel key for that title and opens the matching channel.
 */
package unnamed;

import android.view.View;

final class HotVideoTagClickListener
  implements View.OnClickListener
{
  final RecommendFragment fragment;

  HotVideoTagClickListener(RecommendFragment recommendFragment)
  {
    this.fragment = recommendFragment;
  }

  @Override
  public final void onClick(View v)
  {
    Integer tag = (Integer)v.getTag();
    new StringBuilder("mHotVideoOnClickListener.onClick.tag=").append(tag.intValue());
    // Expects the parent view to carry the section title as its String tag; a tag of another type
    // throws ClassCastException.
    String channelTitle = (String)((View)v.getParent()).getTag();

    int buttonId = tag.intValue();

    if (buttonId == HeaderAdapter.hotIcoRes)
    {
      new StringBuilder(String.valueOf(channelTitle)).append(" icon click");
    }
    else if (buttonId == HeaderAdapter.hotMoreRes)
    {
      new StringBuilder(String.valueOf(channelTitle)).append(" more click");

      String channelKey = this.fragment.dataManager.getKeyByTitle(channelTitle);
      // 8194 and 8195 are the same section types that updateListAdapters maps to VideoListAdapter
      // and ShortVideoListAdapter; any other type leaves the click with no effect.
      switch (this.fragment.request.getType(channelKey))
      {
      case 8194:
      {
        this.fragment.activity.showVideoChannel(channelTitle, true);
        this.fragment.activity.selectChannel(channelTitle);
        break;
      }
      case 8195:
      {
        this.fragment.activity.showShortVideoChannel(channelTitle, true);
        this.fragment.activity.selectChannel(channelTitle);
        break;
      }
      default:
        break;
      }
    }
  }
}
