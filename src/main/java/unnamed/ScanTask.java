package unnamed;

/**
 * Fills the scanner's queue of directories on its own thread, then asks the scanner's handler to
 * start one worker per queued directory (at most the pool size). With nothing queued the scan is
 * over at once and state 3 is sent.
 */
public abstract class ScanTask extends Thread {
    protected final BaseVideoScanner scanner;
    protected volatile boolean running = false;

    ScanTask(BaseVideoScanner scanner) {
        this.scanner = scanner;
    }

    protected abstract boolean scan();

    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final synchronized void start() {
        this.running = true;
        super.start();
    }

    public final void cancel() {
        this.running = false;
    }

    @Override
    public final void run() {
        try {
            scan();
        } finally {
            synchronized (this.scanner) {
                boolean cancelled = !this.running;
                this.running = false;
                if (!cancelled) {
                    int count;
                    synchronized (this.scanner.scannedDirs) {
                        count = Math.min(this.scanner.scannedDirs.size(), this.scanner.workers.size());
                    }
                    for (int i = 0; i < count; i++) {
                        this.scanner.handler.sendEmptyMessage(1);
                    }
                    if (count == 0) {
                        ScanWorker.finish(this.scanner);
                    }
                }
            }
        }
    }
}
