/*
 * Worker for MediaStoreScanner. Its directory step collects videos from that one directory without
 * recursing, and recycle replaces it in the owner's list with a fresh MediaStoreScanWorker.
 */
package unnamed;

final class MediaStoreScanWorker extends ScanWorker {
    final MediaStoreScanner owner;

    MediaStoreScanWorker(MediaStoreScanner scanner) {
        super(scanner);
        this.owner = scanner;
    }

    @Override
    protected final void recycle() {
        synchronized (this.owner.workers) {
            this.owner.workers.remove(this);
            this.owner.workers.add(new MediaStoreScanWorker(this.owner));
        }
    }

    @Override
    protected final void scanDirectory(String path) {
        this.owner.collectVideos(path);
    }
}
