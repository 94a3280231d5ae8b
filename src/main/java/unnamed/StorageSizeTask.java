/*
 * Totals the size and free space of every directory StorageDirectories lists. It sends both sums
 * to the repository's handler as message 1, inside a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

final class StorageSizeTask extends BaseAsyncTask {
	final VideoRepository repository;

	StorageSizeTask(VideoRepository videoRepository) {
		this.repository = videoRepository;
	}

	@Override
	public final void runWork() {
		ArrayList storageDirs = new ArrayList();
		// The directories are copied into a local list, so the loop iterates this copy rather than
		// the provider's own collection.
		storageDirs.addAll(StorageDirectories.getInstance().getDirs());
		long totalSize = 0L;
		long availableSize = 0L;
		Iterator iterator = storageDirs.iterator();
		while (true) {
			long dirTotal = 0L;
			long dirAvailable = 0L;
			
			if (!iterator.hasNext())
				break;
			String storage = (String) iterator.next();
			String message;
			// A failure in one directory is caught and the loop goes on. If only getAvailableSize
			// throws, the total already read for that directory is still added.
			try {
				dirTotal = ScreenUtils.getTotalSize(storage);
				dirAvailable = ScreenUtils.getAvailableSize(storage);
				StringBuilder builder = new StringBuilder(String.valueOf(storage));
				message = builder.append(".totalSize=")
						.append(FormatUtils.formatSize(dirTotal)).toString();
				builder = new StringBuilder(String.valueOf(storage));
				message = builder.append(".aviableSize=")
						.append(FormatUtils.formatSize(dirAvailable)).toString();
			} catch (Exception e) {
				message = "computeStorageSize.error=" + e.toString();
				e.printStackTrace();
			}
			totalSize += dirTotal;
			availableSize += dirAvailable;
		}
		Bundle data = new Bundle();
		// LocalVideoListHandler reads these values with the same key strings.
		data.putLong("aviable_size", availableSize);
		data.putLong("total_size", totalSize);
		Handler handler = this.repository.handler;
		// obtainMessage(1) ties the message to this handler, so sendMessage delivers it back
		// through the same handler.
		Message msg = handler.obtainMessage(1);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
