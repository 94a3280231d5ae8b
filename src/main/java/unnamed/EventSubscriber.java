/*
 * Pairs a listener with the EventId it subscribed to; EventBus matches eventId on dispatch and the
 * listener by identity on removal.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class EventSubscriber
{

    final EventBus owner;
    EventId eventId;
    EventListener listener;

    public EventSubscriber(EventBus owner, EventId eventId, EventListener listener)
    {
        this.owner = owner;
        this.eventId = eventId;
        this.listener = listener;
    }

}
