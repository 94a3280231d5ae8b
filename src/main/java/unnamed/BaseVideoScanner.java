/*
 * Scans directories for video files and reports them to listeners on the handler's thread. A file
 * counts as a video if its lowercased extension is in a fixed set, it is readable and its length
 * is above zero. A subclass sets scanTask and fills workers. collectVideos lists one directory and
 * passes its videos to onVideosFound, which posts them through sendMessage while scanning is true.
 * scanDirectory recurses from a path, skipping hidden directories and directories holding a
 * .nomedia file unless they lie under StoragePaths.ROOT_DIR. scannedDirs is both the queue of
 * directories and the lock for queueing and worker startup.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseVideoScanner {
    private static final String TAG = BaseVideoScanner.class.getSimpleName();
    /**
     * Extensions are stored lowercase and without the dot; collectVideos lowercases each file's
     * extension before the lookup, so "MOVIE.MP4" matches "mp4".
     */
    private static final String[] SUPPORTED_EXTENSIONS = {
            "asf", "wmv", "avi", "flv", "mkv", "mp4", "3gp", "3g2", "rm", "rmvb"
    };
    protected Context context = null;
    /**
     * Set built from SUPPORTED_EXTENSIONS in the constructor; a null extension is never a member,
     * so names without a usable dot are skipped.
     */
    private HashSet extensions;
    protected Handler handler;
    /**
     * Last state passed to sendMessage; volatile, so a read from another thread sees the latest
     * write.
     */
    protected volatile int messageType = -1;
    /**
     * ScanResultListener entries, changed only under this object's lock in addListener and
     * removeListener; ScanHandler iterates it when delivering results.
     */
    List listeners = new LinkedList();
    /**
     * Directory paths queued for scanning; the list is also the monitor held by clearScanDirs,
     * addScanDirs, startNextWorker and DiskScanThread.scan.
     */
    protected ArrayList scannedDirs = new ArrayList();
    /**
     * Gate checked by scanDirectory and onVideosFound: while false, recursion returns at its next
     * check and found videos are not posted.
     */
    protected boolean scanning = false;
    protected ScanTask scanTask;
    /**
     * ScanWorker instances; the subclasses create four and replace them in place on stop or
     * recycle.
     */
    protected ArrayList workers = new ArrayList();

    BaseVideoScanner(Context context) {
        // The handler is built with Handler's no-argument constructor, so it binds to the looper
        // of the thread that constructs the scanner, and listener callbacks run there.
        this.handler = new ScanHandler(this);
        this.context = context;
        this.extensions = new HashSet(Arrays.asList(SUPPORTED_EXTENSIONS));
    }

    /**
     * Reports whether the scan task or any worker is running and sets scanning to match. It
     * assumes scanTask is non-null, which both subclass constructors ensure.
     */
    public final boolean isBusy() {
        if (this.scanTask.isRunning()) {
            this.scanning = true;
            return true;
        }
        // Workers are checked in list order; the first running one ends the loop with true, and
        // reaching the end means none is running.
        for (int i = 0; ; i++) {
            if (i >= this.workers.size()) {
                // Cleared only here: a worker's scanDirectory reading it meanwhile must not see false.
                this.scanning = false;
                return this.scanning;
            }
            if (((ScanWorker) this.workers.get(i)).isRunning()) {
                this.scanning = true;
                return this.scanning;
            }
        }
    }

    public final void addListener(ScanResultListener listener) {
        synchronized (this) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
            return;
        }
    }

    public final void removeListener(ScanResultListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

    // Lets ScanHandler start the next idle worker.
    static boolean runNextWorker(BaseVideoScanner scanner) {
        return scanner.startNextWorker();
    }

    /**
     * Prepares and starts the first worker whose isRunning is false, while holding scannedDirs so
     * it cannot interleave with queueing. Returns true in every case, including when all workers
     * are busy.
     */
    private boolean startNextWorker() {
        synchronized (this.scannedDirs) {
            int count = this.workers.size();
            for (int j = 0; ; j++) {
                if (j >= count) {
                    return true;
                }
                ScanWorker worker = (ScanWorker) this.workers.get(j);
                if (!worker.isRunning()) {
                    worker.prepare();
                    worker.start();
                    return true;
                }
            }
        }
    }

    /**
     * Depth-first walk that collects the videos in path and then recurses into each visible
     * subdirectory. A missing path or a non-directory returns at once, and a false scanning ends
     * the walk between children, so stopScan cuts it short. An exception is printed and ends only
     * the current call; the caller's loop continues with its next child.
     */
    protected final void scanDirectory(String path) {
        if (!this.scanning) {
            return;
        }
        try {
            File dir = new File(path);
            if ((!dir.exists()) || (!dir.isDirectory())) {
                return;
            }
            // Directories under StoragePaths.ROOT_DIR are scanned even when they contain .nomedia;
            // anywhere else a .nomedia marker skips the directory and everything below it.
            if ((dir.getAbsolutePath().startsWith(StoragePaths.ROOT_DIR))
                    || (!hasNoMediaMarker(dir))) {
                collectVideos(path);
                // listFiles returns null on an I/O error or a denied read, which ends this branch.
                File[] children = dir.listFiles();
                if (children == null) {
                    return;
                }
                int count = children.length;
                for (int j = 0; ; j++) {
                    if (j >= count) {
                        return;
                    }
                    File child = children[j];
                    if (!this.scanning) {
                        return;
                    }
                    // Hidden directories, whose names start with a dot, are not entered.
                    if ((child.isDirectory())
                            && (!child.getName().startsWith("."))
                            && ((dir.getAbsolutePath().startsWith(StoragePaths.ROOT_DIR)) || (!hasNoMediaMarker(dir)))) {
                        scanDirectory(child.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder("ScanThread.error").append(e.toString()).toString();
            e.toString();
        }
    }

    /**
     * Lists the video files directly inside path, with no recursion and the same .nomedia rule as
     * scanDirectory. The list, which may be empty, is passed to onVideosFound and then returned.
     * This happens even when the directory is skipped or an exception cuts the listing short.
     */
    protected final List collectVideos(String path) {
        LinkedList videos = new LinkedList();
        try {
            File dir = new File(path);
            if ((dir.exists()) && (dir.isDirectory()) && ((dir.getAbsolutePath().startsWith(StoragePaths.ROOT_DIR)) || (!hasNoMediaMarker(dir)))) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if ((!child.isDirectory()) && (child.exists()) && (child.canRead())) {
                            String extension = null;
                            if (child != null) {
                                String name = child.getName();
                                // The extension is the text after the last dot, and only when that
                                // dot is neither the first nor the last character: "a.MKV" gives
                                // "mkv", while ".hidden" and "clip." give null.
                                int dotIndex = name.lastIndexOf('.');
                                if ((dotIndex > 0) && (dotIndex < name.length() - 1)) {
                                    extension = name.substring(dotIndex + 1).toLowerCase();
                                }
                            }
                            if (this.extensions.contains(extension)) {
                                VideoFileInfo videoInfo = new VideoFileInfo(child.getAbsolutePath(), child.length());
                                new StringBuilder("foundOne.fullName=").append(videoInfo.getPath()).toString();
                                new StringBuilder("foundOne.totalSize=").append(videoInfo.getSize()).toString();
                                // Zero-length files are dropped, including files for which
                                // File.length reports 0 because it could not be read.
                                if (videoInfo.getSize() > 0L) {
                                    videos.add(videoInfo);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder("ScanThread.error").append(e.toString()).toString();
            e.toString();
        }
        onVideosFound(videos);
        return videos;
    }

    /**
     * Empties the queue under its own lock, so the clear cannot interleave with addScanDirs or a
     * worker start.
     */
    protected final void clearScanDirs() {
        synchronized (this.scannedDirs) {
            this.scannedDirs.clear();
            return;
        }
    }

    /**
     * Appends each path not already queued, keeping first-seen order; a null list adds nothing.
     * Returns true if at least one path was new: a queue [a] given [a, b, b] becomes [a, b] and
     * the call returns true.
     */
    protected final boolean addScanDirs(ArrayList dirs) {
        boolean added = false;
        synchronized (this.scannedDirs) {
            if (dirs != null) {
                Iterator iterator = dirs.iterator();
                while (iterator.hasNext()) {
                    String dir = (String) iterator.next();
                    if (!this.scannedDirs.contains(dir)) {
                        this.scannedDirs.add(dir);
                        new StringBuilder("addScanDir.dir=").append(dir).toString();
                        added = true;
                    }
                }
            }
        }
        return added;
    }

    // Parent directories of the videos the media store knows on internal storage.
    protected final ArrayList queryInternalDirs() {
        ArrayList dirs = new ArrayList();
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if ((cursor.getCount() != 0) && (cursor.moveToFirst())) {
                String path = "";
                // Each row's _data column holds the file path; if reading a row fails, path keeps
                // the previous row's value.
                int columnIndex = cursor.getColumnIndex("_data");
                do {
                    try {
                        path = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String parent = new File(path).getParent();
                    // A linear contains check removes duplicates, so each parent directory appears
                    // once, in cursor order.
                    if ((parent != null) && (!dirs.contains(parent))) {
                        dirs.add(parent);
                    }
                } while (cursor.moveToNext());
            }
            // Every cursor that was obtained is closed here, including one with no rows.
            cursor.close();
        }
        return dirs;
    }

    // Parent directories of the videos the media store knows on external storage.
    protected final ArrayList queryExternalDirs() {
        ArrayList dirs = new ArrayList();
        // Same steps as queryInternalDirs, but against the external video table; getCount is
        // checked before moveToFirst.
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                String path = "";
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    do {
                        try {
                            path = cursor.getString(columnIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String parent = new File(path).getParent();
                        if ((parent != null) && (!dirs.contains(parent))) {
                            dirs.add(parent);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        return dirs;
    }

    protected static ArrayList getScanDirs() {
        // Delegates to the list held by the ScanDirectoryManager singleton.
        return ScanDirectoryManager.getInstance().getDirs();
    }

    protected void onVideosFound(List videos) {
        // Only non-empty lists are posted, and only while scanning, with state 1.
        if ((this.scanning) && (videos.size() > 0)) {
            sendMessage(1, videos);
        }
    }

    /**
     * Records the state, then queues a message with what 0, arg1 set to the state and obj set to
     * the list, so ScanHandler passes both to listeners on the handler's thread. Callers use 0
     * when a scan starts, 1 for found videos and 2 on stop, with a null list for 0 and 2.
     */
    protected final void sendMessage(int state, List videos) {
        this.messageType = state;
        this.handler.sendMessage(this.handler.obtainMessage(0,
                state, 0, videos));
    }

    // True for a ".nomedia" file itself or for a directory that contains one.
    private static boolean hasNoMediaMarker(File file) {
        if (file.getName().equals(".nomedia")) {
            return true;
        }
        if (file.isDirectory()) {
            // NoMediaFilter accepts only the exact name .nomedia, so a single such entry marks the
            // directory.
            File[] markers = file.listFiles(new NoMediaFilter());
            if ((markers != null) && (markers.length > 0)) {
                return true;
            }
        }
        return false;
    }
}
