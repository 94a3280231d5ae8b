/*
 * Runs one disk scan pass while holding the owner's scannedDirs lock. It resets foundPaths to the
 * saved scan directories and collects videos from every directory the internal media store knows.
 * Then, for each storage root, it collects the root's own videos and queues its unseen direct
 * subdirectories into scannedDirs. The queued directories are not walked here.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class DiskScanThread extends ScanTask {
    /**
     * Parent directories from the internal media store; scanDir does not queue them, since their
     * videos were already collected.
     */
    private ArrayList mediaDirs = new ArrayList();
    /**
     * Storage roots copied from StorageDirectories when scan begins.
     */
    private ArrayList storageDirs = new ArrayList();
    final DiskVideoScanner owner;

    DiskScanThread(DiskVideoScanner scanner) {
        super(scanner);
        this.owner = scanner;
    }

    @Override
    protected final boolean scan() {
        this.storageDirs.addAll(StorageDirectories.getInstance().getDirs());
        synchronized (this.owner.scannedDirs) {
            this.owner.foundPaths.clear();
            // foundPaths starts with the saved directory list, so onVideosFound does not persist
            // any of those directories again.
            this.owner.foundPaths.addAll(ScanDirectoryManager.getInstance().getDirs());
            this.mediaDirs = this.owner.queryInternalDirs();
            Iterator mediaIterator = this.mediaDirs.iterator();
            while (mediaIterator.hasNext()) {
                this.owner.collectVideos((String) mediaIterator.next());
            }
            Iterator storageIterator = this.storageDirs.iterator();
            while (storageIterator.hasNext()) {
                String storageDir = (String) storageIterator.next();
                new StringBuilder("sd=").append(storageDir).toString();
                // Checked once per storage root, so a cancel ends the pass before the next root
                // begins; the media-store loop above has no such check.
                if (!this.running) {
                    break;
                }
                this.owner.collectVideos(storageDir);
                // A failure while listing one root is printed, and the loop moves on to the next
                // root.
                try {
                    scanDir(storageDir);
                } catch (Exception e) {
                    new StringBuilder("diskScanner.error=").append(e.toString()).toString();
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    // Queues the direct subdirectories of a storage root that are not known yet.
    private boolean scanDir(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            int count = children.length;
            for (int j = 0; j < count; j++) {
                File child = children[j];
                // Files and hidden directories are skipped; only direct children are considered.
                if ((child.isDirectory()) && (!child.getName().startsWith("."))) {
                    String dirPath = child.getAbsolutePath();
                    // A path is queued once, and never when it is already queued, is a storage
                    // root or is a media-store directory. scannedDirs is written without taking
                    // its lock here because scan already holds it.
                    if ((!this.owner.scannedDirs.contains(dirPath)) && (!this.storageDirs.contains(dirPath)) && (!this.mediaDirs.contains(dirPath))) {
                        new StringBuilder("dirPath=").append(dirPath).toString();
                        this.owner.scannedDirs.add(dirPath);
                    }
                }
            }
            // false only when listFiles returns null for the root.
            return true;
        }
        return false;
    }
}
