/*
 * Wraps the collection store: it fills a caller's list by starting a LoadCollectTask, and deletes
 * checked items from the store.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public class CollectManager extends ContextHandlerBase {
    private static final String TAG = CollectManager.class.getSimpleName();
    CollectStore store;

    CollectManager(Context context, Handler handler) {
        super(context, handler);
        this.context = context;
        this.store = (CollectStore) CollectStoreFactory.getStore(this.context);
    }

    public final void loadItems(List l) {
        // Each call starts a new task; the result arrives later as message 1 on the handler given
        // to the constructor.
        new LoadCollectTask(this, l).start();
    }

    /**
     * Only checked items are deleted from the store; the given list itself is left unchanged.
     */
    public final void deleteSelected(List items) {
        for (int i = 0; i < items.size(); i++) {
            CollectItem item = (CollectItem) items.get(i);
            if (item.isChecked()) {
                this.store.delete(item.config, false);
            }
        }
    }
}
