package unnamed;

import com.baidu.video.event.EventId;

/**
 * After playback updates the play list (history), the detail page reloads its history.
 */
final class PlayStateUpdateListener implements EventListener {
  final VideoDetailFragment fragment;

  PlayStateUpdateListener(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEvent(EventId id, EventData data) {
    if (id == EventId.ePlayListUpdate && fragment.isDataLoaded()) {
      fragment.mPresenter.loadHistory(fragment.mVideoDetail);
    }
  }
}
