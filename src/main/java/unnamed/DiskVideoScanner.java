/*
 * Scans the whole disk for videos using a DiskScanThread and four DiskScanWorker instances.
 * startScan launches a new thread only when nothing is busy, and stopScan halts everything and
 * resets the workers. Found videos are reported through the base class, and each new parent
 * directory is saved once through DBWriterImpl.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiskVideoScanner extends BaseVideoScanner {
    static final String TAG = DiskVideoScanner.class.getSimpleName();
    /**
     * Directories known to hold videos; it is guarded by its own lock in onVideosFound and reset
     * by DiskScanThread under scannedDirs.
     */
    List foundPaths = new ArrayList();

    public DiskVideoScanner(Context context) {
        super(context);
        this.scanTask = new DiskScanThread(this);
        for (int i = 0; i < 4; i++) {
            this.workers.add(new DiskScanWorker(this));
        }
    }

    public final boolean startScan() {
        // Refused while the thread or any worker is running. scanning is set before the start
        // message, so batches found right away are not dropped by onVideosFound.
        if (!isBusy()) {
            scanning = true;
            sendMessage(0, null);
            if (this.scanTask != null) {
                // The previous task is cancelled, and a new DiskScanThread is built for each scan.
                this.scanTask.cancel();
                this.scanTask = null;
            }
            this.scanTask = new DiskScanThread(this);
            this.scanTask.start();
            return true;
        }
        return false;
    }

    public final boolean stopScan() {
        // Clearing scanning first makes running scanDirectory calls return at their next check.
        scanning = false;
        synchronized (scannedDirs) {
            scannedDirs.clear();
        }
        this.scanTask.cancel();
        synchronized (this.workers) {
            for (int i = 0; i < this.workers.size(); i++) {
                ((ScanWorker) this.workers.get(i)).halt();
                // Each worker is halted and replaced at the same index, so the list keeps its
                // size.
                this.workers.set(i, new DiskScanWorker(this));
            }
        }
        sendMessage(2, null);
        return true;
    }

    @Override
    protected final void onVideosFound(List videos) {
        // The base posting runs first; the directories are then recorded even while scanning is
        // false.
        super.onVideosFound(videos);
        synchronized (this.foundPaths) {
            Iterator iterator = videos.iterator();
            while (iterator.hasNext()) {
                VideoFileInfo videoInfo = (VideoFileInfo) iterator.next();
                String dirPath = videoInfo.getDirPath();
                new StringBuilder("onFoundVideos.dir=").append(dirPath).toString();
                if (!this.foundPaths.contains(dirPath)) {
                    this.foundPaths.add(dirPath);
                    DBWriterImpl.getInstance().saveScanDir(dirPath);
                }
            }
        }
    }
}
