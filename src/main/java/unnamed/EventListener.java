/*
 * Callback that EventBus invokes with the event id and its payload.
 */
package unnamed;

import com.baidu.video.event.EventId;

public interface EventListener
{
    void onEvent(EventId id, EventData data);
}
