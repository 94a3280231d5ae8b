/*
 * Queues directories for MediaStoreScanner without walking them. It adds the parents of internal
 * media-store videos, then of external ones, then the saved scan directories, each merged into
 * scannedDirs without duplicates.
 */
package unnamed;

final class MediaStoreScanThread extends ScanTask {
    final MediaStoreScanner owner;

    MediaStoreScanThread(MediaStoreScanner scanner) {
        super(scanner);
        this.owner = scanner;
    }

    @Override
    protected final boolean scan() {
        this.owner.addScanDirs(this.owner.queryInternalDirs());
        this.owner.addScanDirs(this.owner.queryExternalDirs());
        this.owner.addScanDirs(MediaStoreScanner.getScanDirs());
        return true;
    }
}
