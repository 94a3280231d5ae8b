package unnamed;

/**
 * One of the scanner's pool threads: takes directories off the scanner's queue until it is empty
 * or the worker is halted. The last worker to finish a scan that was not stopped sends state 3.
 */
public abstract class ScanWorker extends Thread {
    protected final BaseVideoScanner scanner;
    private volatile boolean running = false;

    ScanWorker(BaseVideoScanner scanner) {
        this.scanner = scanner;
    }

    protected abstract void recycle();

    protected abstract void scanDirectory(String path);

    public final boolean isRunning() {
        return this.running;
    }

    public final void prepare() {
        this.running = true;
    }

    public final void halt() {
        this.running = false;
    }

    @Override
    public final void run() {
        while (this.running) {
            String dir;
            synchronized (this.scanner.scannedDirs) {
                if (this.scanner.scannedDirs.isEmpty()) {
                    break;
                }
                dir = (String) this.scanner.scannedDirs.remove(0);
            }
            scanDirectory(dir);
        }
        // A halted worker was already replaced in the pool by stopScan.
        if (!this.running) {
            return;
        }
        recycle();
        synchronized (this.scanner) {
            this.running = false;
            finish(this.scanner);
        }
    }

    // Sends state 3 once, unless the scan was stopped or other work is still running.
    static void finish(BaseVideoScanner scanner) {
        synchronized (scanner.workers) {
            if (scanner.scanning && scanner.messageType != 3 && !scanner.isBusy()) {
                scanner.sendMessage(3, null);
            }
        }
    }
}
