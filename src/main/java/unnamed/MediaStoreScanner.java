/*
 * Scans the directories the media store reports rather than walking the whole disk. Its start and
 * stop steps match DiskVideoScanner's, using a MediaStoreScanThread and four MediaStoreScanWorker
 * instances.
 */
package unnamed;

import android.content.Context;

public class MediaStoreScanner extends BaseVideoScanner {
    private static final String TAG = "LocalVideo" + MediaStoreScanner.class.getSimpleName();

    MediaStoreScanner(Context context) {
        super(context);
        this.scanTask = new MediaStoreScanThread(this);
        for (int i = 0; i < 4; i++) {
            this.workers.add(new MediaStoreScanWorker(this));
        }
    }

    public final boolean startScan() {
        // Starts only when neither the thread nor any worker is running, and sets scanning before
        // sending the start message.
        if (!isBusy()) {
            scanning = true;
            sendMessage(0, null);
            if (this.scanTask != null) {
                this.scanTask.cancel();
                this.scanTask = null;
            }
            this.scanTask = new MediaStoreScanThread(this);
            this.scanTask.start();
        }
        return false;
    }

    public final boolean stopScan() {
        scanning = false;
        synchronized (scannedDirs) {
            scannedDirs.clear();
        }
        // Cancels the task, then halts each worker and replaces it in place before sending state
        // 2.
        this.scanTask.cancel();
        synchronized (this.workers) {
            for (int i = 0; i < this.workers.size(); i++) {
                ((ScanWorker) this.workers.get(i)).halt();
                this.workers.set(i, new MediaStoreScanWorker(this));
            }
        }
        sendMessage(2, null);
        return true;
    }
}
