/*
 * Worker tied to a DiskVideoScanner. Its directory step runs the owner's recursive scanDirectory,
 * and recycle replaces it in the owner's worker list with a fresh DiskScanWorker.
 */
package unnamed;

final class DiskScanWorker extends ScanWorker {
    final DiskVideoScanner owner;

    DiskScanWorker(DiskVideoScanner scanner) {
        super(scanner);
        this.owner = scanner;
    }

    @Override
    protected final void recycle() {
        // The list is locked so this swap cannot interleave with the replacement loop in stopScan.
        synchronized (this.owner.workers) {
            this.owner.workers.remove(this);
            this.owner.workers.add(new DiskScanWorker(this.owner));
        }
    }

    @Override
    protected final void scanDirectory(String path) {
        this.owner.scanDirectory(path);
    }
}
