/*
 * Builds the combined history list: one SelectableItem per local video file, marked local, and one
 * per watch-history download config, all sorted together. The result replaces the contents of the
 * shared list in place, so any holder of that list object sees the new entries. Message 0 on the
 * controller's handler then signals that the list is ready.
 */
package unnamed;

import android.os.Message;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class LoadHistoryTask extends BaseAsyncTask {
	final ListOperationController owner;
    private final List items;

    LoadHistoryTask(final ListOperationController owner, final List list) {
    	this.owner = owner;
        this.items = list;
    }

    @Override
    public final void runWork() {
        final List list = new LinkedList();
        // The cast assumes getAll returns a List whose elements are VideoFileInfo.
        final Iterator fileIterator = ((List) VideoFileManager.getInstance().getAll()).iterator();
        while (fileIterator.hasNext()) {
            final VideoFileInfo fileInfo = (VideoFileInfo) fileIterator.next();
            // Log text only; the result is not used
            final StringBuilder logBuilder = new StringBuilder(
                    String.valueOf(fileInfo.getTitle()));
            logBuilder.append(":").append(fileInfo.getPath()).toString();
            final SelectableItem item = new SelectableItem();
            item.markLocal();
            item.setLocalInfo(fileInfo);
            list.add(item);
        }
        final Iterator historyIterator = ((List) WatchHistoryManager.getInstance().getAll()).iterator();
        while (historyIterator.hasNext()) {
            final DownloadConfig config = (DownloadConfig) historyIterator.next();
            // Download entries are not marked local, so DeleteHistoryTask removes them through
            // WatchHistoryManager instead of VideoFileManager.
            final SelectableItem item = new SelectableItem();
            String info = "hostory.name=" + config.title;
            String listId = "hostory.listId=" + config.listId;
            item.setDownloadConfig(config);
            list.add(item);
        }

        // Sorting needs SelectableItem to be Comparable; local and download entries share one
        // ordering defined by that class.
        Collections.sort(list);

        final Iterator sortedIterator = list.iterator();
        while (sortedIterator.hasNext()) {
            final SelectableItem sortedItem = (SelectableItem) sortedIterator
                    .next();
            StringBuilder sortedLogBuilder =
                    (new StringBuilder(String.valueOf(sortedItem
                            .getTitle())))
                    .append(":");
            sortedLogBuilder.append(sortedItem.getPath());
            sortedLogBuilder.toString();
        }
        // Building into a separate list first leaves the shared list untouched until every item is
        // ready. Clear and addAll then swap its contents.
        this.items.clear();
        this.items.addAll(list);
        // Sent only after the list is refilled, so the receiving handler sees the complete, sorted
        // list.
        this.owner.handler.sendMessage(Message.obtain(owner.handler, 0));
    }
}
