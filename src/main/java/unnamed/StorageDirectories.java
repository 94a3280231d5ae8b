/*
 * A lazily created singleton listing the storage roots a scan should visit. The primary external
 * storage path comes first, and only while it is mounted. After it come the SECONDARY_STORAGE
 * entries that are non-empty, not already in the list and existing directories.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mounted storage roots the local scan walks.
 */
public final class StorageDirectories {

    private static StorageDirectories instance;

    /**
     * Synchronized so that two threads calling it at the same time get one shared instance.
     */
    public static synchronized StorageDirectories getInstance() {
        if (instance == null) {
            instance = new StorageDirectories();
        }
        return instance;
    }

    private StorageDirectories() {
    }

    /**
     * The external storage root when mounted, then the roots listed in SECONDARY_STORAGE that exist.
     */
    public List<String> getDirs() {
        List<String> dirs = new ArrayList<String>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            // The variable holds colon-separated paths; for example
            // "/storage/sdcard1:/storage/usb" gives two candidates, each kept only if it is a
            // directory and not a duplicate.
            String[] parts = secondary.split(":");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 0 && !dirs.contains(parts[i]) && new File(parts[i]).isDirectory()) {
                    dirs.add(parts[i]);
                }
            }
        }
        return dirs;
    }
}
