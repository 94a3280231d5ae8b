/*
 * Loads every collected album from the manager's store, wraps each one in a CollectItem and puts
 * them into the list it was given.
 */
package unnamed;

import android.os.Message;

import java.util.Iterator;
import java.util.List;

final class LoadCollectTask extends BaseAsyncTask {
    final CollectManager owner;
    private final List items;

    LoadCollectTask(CollectManager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void runWork() {
        List albums = this.owner.store.loadAll();
        // The list is cleared only after the store load returns, then refilled in the store's
        // order.
        this.items.clear();
        Iterator iterator =  albums.iterator();
        while(iterator.hasNext()) {
            DownloadConfig album = (DownloadConfig)iterator.next();
            CollectItem item = new CollectItem();
            item.config = album;
            this.items.add(item);
        }
            
        // Message 1 tells CollectHandler that the list is ready for the adapter.
        this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 1));
    }
}
