/*
 * Holds three static file helpers: one strips characters not allowed in file names, one extracts a
 * zip archive into a directory, and one finds which of three storage roots holds a download task's
 * file. The zip extraction builds each target path by plain string concatenation, so the output
 * directory string must end with a separator.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具类
 *
 */
public final class FileUtils {

    public static String sanitizeFileName(String fileName)
    {
        // Removes every colon, space, slash, backslash, asterisk, question mark, double quote,
        // angle bracket and pipe, so "a b:c?.mp4" becomes "abc.mp4".
        String tmp = fileName.replaceAll("[: /\\*?\"<>|]*", "");
        // A name made only of removed characters becomes the string "null", so the result is never
        // empty.
        if("".equals(tmp))
            tmp = "null";
        return tmp;
    }

    /**
     * 解压文件
     *
     * @param zipFileString
     *            zip文件名
     * @param outPathString
     *            解压目录
     * @throws IOException
     */
    public static void unzip(String zipFileString, String outPathString) throws IOException {
        // Entry names are appended directly to outPathString, so "/sdcard/out/" plus "a/b.txt"
        // gives "/sdcard/out/a/b.txt". Without the trailing separator the files land beside the
        // directory.
        ZipFile zipFile = new ZipFile(zipFileString);
        Enumeration emu = zipFile.entries();
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();

            // 跳过会解压到目标目录之外的条目
            String targetPath = new File(outPathString + entry.getName()).getCanonicalPath();
            // Compared as canonical paths, so ".." segments and links are resolved before the
            // prefix test, which takes the separator too, so a sibling such as "out2" fails it.
            String rootPath = new File(outPathString + "").getCanonicalPath();
            // Entries that resolve outside the root are skipped silently, as is an entry that
            // resolves to the root itself, since the test needs a separator after it.
            if (!targetPath.startsWith(rootPath + File.separator)) {
                continue;
            }

            // Directory entries are only created, and the result of mkdirs is ignored.
            if (entry.isDirectory()) {
                // 没有该目录的情况下建立对应目录，有则不建立
                new File(outPathString + entry.getName()).mkdirs();
                continue;
            }

            BufferedInputStream is = new BufferedInputStream(zipFile
                    .getInputStream(entry));
            File file = new File(outPathString + entry.getName());
            /**
             * 获取父目录
             */
            File parentFile = file.getParentFile();
            // Creates parent directories for files whose directory entry comes later in the
            // archive or is not listed at all.
            if (parentFile != null && !parentFile.exists()){
                parentFile.mkdirs();
            }
            // An existing file at the target path is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
            int count;
            byte[] buffer = new byte[2048];
            while ((count = is.read(buffer, 0, 2048)) != -1) {
                bos.write(buffer, 0, count);
            }
            bos.flush();
            bos.close();
            is.close();
        }
        zipFile.close();
    }

    /**
     * Checks the primary, secondary and tertiary roots in that order and returns the first one
     * that holds the task's file name, or null if none does. Each root is joined to the file name
     * by plain concatenation.
     */
    public static String findSavedPath(VideoTask t) {
        if (new File(StoragePaths.primaryPath + t.getFileName()).exists()) {
            return StoragePaths.primaryPath;
        }
        if (new File(StoragePaths.secondaryPath + t.getFileName()).exists()) {
            return StoragePaths.secondaryPath;
        }
        if (new File(StoragePaths.tertiaryPath + t.getFileName()).exists()) {
            return StoragePaths.tertiaryPath;
        }
        return null;
    }
}
