package unnamed;

import com.baidu.video.event.EventId;

/**
 * One registration: a listener and the event id it accepts.
 */
final class EventSubscriber
{

    final EventBus owner;
    EventId eventId;
    EventListener listener;

    public EventSubscriber(EventBus eventbus, EventId eventid, EventListener eventlistener)
    {
        owner = eventbus;
        eventId = eventid;
        listener = eventlistener;
    }

}
