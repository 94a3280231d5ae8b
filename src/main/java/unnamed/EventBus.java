/*
 * Dispatches events within the process. Listeners subscribe to one EventId, or to every event
 * through eAll, and dispatch calls each matching listener synchronously on the caller's thread.
 * Subscriptions are stored as EventSubscriber entries in a list guarded by its own monitor.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventBus
{

    private static EventBus instance = null;
    private List listeners = new ArrayList();

    /**
     * Creates the single instance on first use; synchronizing on the class makes concurrent first
     * calls get the same object.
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
     * Registers for every event; adding the same listener twice creates two entries and two
     * callbacks per event.
     */
    public final void addListener(EventListener listener)
    {
        synchronized(listeners)
        {
            listeners.add(new EventSubscriber(this, EventId.eAll, listener));
        }
    }

    public final void addListener(EventId id, EventListener listener)
    {
        synchronized(listeners)
        {
            listeners.add(new EventSubscriber(this, id, listener));
        }
    }

    /**
     * Removes every entry for this listener, compared by identity, whatever event it was
     * registered for.
     */
    public final void removeListener(EventListener listener)
    {
        List removeList = new ArrayList();
        synchronized(listeners)
        {
            for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
            {
                EventSubscriber subscriber = (EventSubscriber)iterator.next();
                if(subscriber.listener == listener)
                    removeList.add(subscriber);
            }

            listeners.removeAll(removeList);
        }
    }

    public final void dispatch(EventId id, EventData data)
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
            EventSubscriber subscriber = (EventSubscriber)iterator.next();
            // Entries for eAll receive every id, and entries for a specific id receive only that
            // id.
            if(subscriber.eventId == EventId.eAll)
                subscriber.listener.onEvent(id, data);
            if(subscriber.eventId == id)
                subscriber.listener.onEvent(id, data);
        }
    }

}
