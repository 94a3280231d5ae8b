/*
 * Static helpers for external storage: whether a path exists, whether the storage is mounted, and
 * its free and total space in GB. A singleton built when the class loads records the external root
 * with a trailing "/".
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
    private String externalRoot = "";
    private static StorageUtils instance = null;
    
    static{
        instance = new StorageUtils();
    }

    private StorageUtils() {
        externalRoot = Environment.getExternalStorageDirectory() + "/";
    }

    public static StorageUtils getInstance() {
        return instance;
    }

    /**
     * 判断存储路径是否存在
     * 
     * @param path
     * @return true:存在false:不存在
     */
    public static boolean fileExists(String path) {
        // Returns false for an empty or missing path, and also for a path the process cannot see.
        boolean flag = false;
        File file = new File(path);
        flag = file.exists();
        return flag;
    }

    /**
     * 判断SD卡(或内置存储卡)是否已经挂载
     * 
     * @return SD卡已经挂载上返回true否则返回false
     */
    public static boolean isSdCardMounted() {
        boolean mount = false;
        try {
            // Only the exact mounted state counts, so read-only mounts give false, and any
            // exception also gives false.
            mount = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mount;
    }

    /**
     * 计算SD卡上剩余存储空间大小
     * 
     * @return 剩余存储大小单位为"GB"
     */
    public static double getAvailableGb() {
        // Stays -1 when the storage is not mounted, which lets callers tell that case apart from a
        // full card.
        double ret = -1;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) // 判断是否插入了存储卡
        {
            File file = android.os.Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
            StatFs statFs = new StatFs(file.getPath());
            long blocSize = statFs.getBlockSize();
            long availaBlock = statFs.getAvailableBlocks();
            // Converted to double before multiplying, then divided three times by 1024 to get GiB;
            // 262144 free blocks of 4096 bytes give 1.0.
            ret = ((double) availaBlock * blocSize) / 1024 / 1024 / 1024;
        }
        return ret;
    }

    /**
     * 计算SD卡上总存储空间大小
     * 
     * @return 总存储大小单位为"GB"
     */
    public static double getTotalGb() {
        // Stays -1 when the storage is not mounted.
        double ret = -1;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) // 判断是否插入了存储卡
        {
            File file = android.os.Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
            StatFs statFs = new StatFs(file.getPath());
            long blocSize = statFs.getBlockSize();
            long totalBlock = statFs.getBlockCount();
            // Same conversion as for free space, but over all blocks: 2097152 blocks of 4096 bytes
            // give 8.0.
            ret = ((double) totalBlock * blocSize) / 1024 / 1024 / 1024;
        }
        return ret;
    }
}
