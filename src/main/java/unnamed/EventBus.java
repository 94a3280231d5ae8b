package unnamed;

import com.baidu.video.event.EventId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide listener registry; the list lock guards every change to listeners.
 */
public final class EventBus
{

    private static EventBus instance = null;
    private List listeners = new ArrayList();

    /**
     * Lazy creation under the class lock, so concurrent first calls get one bus.
     */
    public static synchronized EventBus getInstance()
    {
        if(instance == null)
            instance = new EventBus();
        return instance;
    }

    private EventBus()
    {
    }

    /**
     * Subscribes under eAll, so the listener receives every event id.
     */
    public final void addListener(EventListener eventlistener)
    {
        synchronized(listeners)
        {
            listeners.add(new EventSubscriber(this, EventId.eAll, eventlistener));
        }
    }

    public final void addListener(EventId eventid, EventListener eventlistener)
    {
        synchronized(listeners)
        {
            listeners.add(new EventSubscriber(this, eventid, eventlistener));
        }
    }

    /**
     * Matches by reference and removes every subscription of that listener, whatever its event id.
     */
    public final void removeListener(EventListener eventlistener)
    {
        List removeList = new ArrayList();
        synchronized(listeners)
        {
            for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
            {
                EventSubscriber eventsubscriber = (EventSubscriber)iterator.next();
                if(eventsubscriber.listener == eventlistener)
                    removeList.add(eventsubscriber);
            }

            listeners.removeAll(removeList);
        }
    }

    /**
     * Callbacks run on the caller's thread, outside the lock; a listener registered twice is
     * called twice.
     */
    public final void dispatch(EventId eventid, EventData eventdata)
    {
        List list;
        // Work on a snapshot so listeners may (un)register while being notified.
        synchronized(listeners)
        {
            list = new ArrayList();
            for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
                list.add(iterator.next());
        }
        Iterator iterator = list.iterator();
        while(iterator.hasNext())
        {
            EventSubscriber eventsubscriber = (EventSubscriber)iterator.next();
            if(eventsubscriber.eventId == EventId.eAll)
                eventsubscriber.listener.onEvent(eventid, eventdata);
            if(eventsubscriber.eventId == eventid)
                eventsubscriber.listener.onEvent(eventid, eventdata);
        }
    }

}
