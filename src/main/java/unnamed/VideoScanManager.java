/*
 * Holds a media-store scanner and a disk scanner. It routes startScan by type and passes stop and
 * listener calls to both. The first object constructed becomes the static instance, and only that
 * first construction builds scanners. Every later construction takes them from that instance, so
 * all managers share the same two scanners.
 */
package unnamed;

import android.content.Context;

public class VideoScanManager
        implements VideoScanner {
    private static final String TAG = VideoScanManager.class.getSimpleName();
    private static VideoScanManager instance = null;
    /**
     * Counts constructions; scanners are created only while it is 0.
     */
    private static volatile int initCount = 0;
    private Context context = null;
    private MediaStoreScanner mediaStoreScanner;
    private DiskVideoScanner diskScanner;

    /**
     * Only a construction made while initCount is 0 creates scanners; later instances use the
     * first instance's.
     */
    public VideoScanManager(Context context) {
        this.context = context;
        synchronized (this) {
            if (instance == null) {
                instance = this;
            }
        }


        if (initCount == 0) {
            this.mediaStoreScanner = new MediaStoreScanner(this.context);
            this.diskScanner = new DiskVideoScanner(this.context);
        } else {
            this.mediaStoreScanner = instance.mediaStoreScanner;
            this.diskScanner = instance.diskScanner;
        }
        initCount += 1;
    }

    @Override
    public final void release() {
    }

    public static Releasable getInstance() {
        return instance;
    }

    /**
     * Type 1 starts the disk scan; any other value starts the media-store scan.
     */
    @Override
    public final boolean startScan(int scanType) {
        switch (scanType) {
            case 1:
                return this.diskScanner.startScan();
        }
        return this.mediaStoreScanner.startScan();
    }

    @Override
    public final void stopScan() {
        this.mediaStoreScanner.stopScan();
        this.diskScanner.stopScan();
    }

    @Override
    public final void addListener(ScanResultListener listener) {
        this.mediaStoreScanner.addListener(listener);
        // Registered with both scanners, so the listener receives results from either scan; each
        // scanner ignores a listener it already holds.
        this.diskScanner.addListener(listener);
    }

    @Override
    public final void removeListener(ScanResultListener listener) {
        this.mediaStoreScanner.removeListener(listener);
        this.diskScanner.removeListener(listener);
    }
}
