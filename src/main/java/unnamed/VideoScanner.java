/*
 * Releasable scanning contract: start a scan of a given type, stop all scanning and manage result
 * listeners.
 */
package unnamed;

public abstract interface VideoScanner extends Releasable {
    public abstract void stopScan();

    public abstract void addListener(ScanResultListener listener);

    public abstract void removeListener(ScanResultListener listener);

    public abstract boolean startScan(int scanType);
}
