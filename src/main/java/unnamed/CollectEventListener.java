/*
 * Reloads the collection when a play-list update event arrives; the fragment registers this
 * listener in onResume and removes it in onPause.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class CollectEventListener implements EventListener {
    final CollectFragment fragment;

    CollectEventListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(EventId event, EventData data) {
        switch (event) {
        case ePlayListUpdate:
            this.fragment.loader.loadItems(this.fragment.items);
            break;
        default:
            break;
        }
    }
}
