package unnamed;

import android.os.Environment;

/**
 * The app's directories on external storage. Every directory name ends with "/", so a file or
 * sub-directory name is appended directly.
 */
public final class StoragePaths {

    /** External storage root, under which a download's save directory is made. */
    public static String downloadRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /** Prefix of everything the app writes; scanned even though it holds a .nomedia file. */
    public static String ROOT_DIR = downloadRoot + "videoapp";
    public static String DIR = ROOT_DIR + "/";
    public static String DATA_DIR = DIR + "data/";
    /** The image and page cache the settings screen clears. */
    public static String CACHE_DIR = DIR + "cache/";
    /** Per-task directories of the download engine. */
    public static String taskDir = DIR + "task/";
    public static String cacheDir = DIR + "taskcache/";
    public static String tempDir = DIR + "temp/";
    /** Where finished downloads are stored, shown to the user. */
    public static String downloadPath = DIR + "download/";
    public static String storePath = downloadPath;
    /** Roots searched, in order, for a finished download's file. */
    public static String primaryPath = downloadPath;
    public static String secondaryPath = downloadRoot;
    public static String tertiaryPath = DIR;

    private StoragePaths() {
    }
}
