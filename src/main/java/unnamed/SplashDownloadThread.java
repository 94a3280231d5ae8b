/*
 * Refreshes the cached splash image on its own thread. It first fetches the expected md5 from the
 * server and stops if the image file exists and the stored md5 matches. Otherwise it downloads the
 * image into a temporary file and checks its md5; only on a match does it write the md5 file,
 * remove the old image and rename the temporary file into its place. Any network or file error is
 * printed and ends the run.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the current splash image from the API server into the cache's "splash" file, unless the
 * stored image already has the md5 the server gives; an image whose md5 does not match is dropped.
 */
final class SplashDownloadThread extends Thread {
    final SplashCache cache;

    SplashDownloadThread(SplashCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        String base = AppConfig.getServerAddress() + "/splash";
        try {
            String md5 = new String(fetch(base + "/md5"), "UTF-8").trim();
            File image = new File(SplashCache.cacheDir + "splash");
            File md5File = new File(SplashCache.cacheDir + "splash.md5");
            if (image.exists() && md5.equals(SplashCache.readMd5File(md5File))) {
                return;
            }
            File temp = new File(SplashCache.cacheDir + "splash.tmp");
            // Downloading into a temporary file keeps the current image untouched until the new
            // bytes have passed the md5 check.
            write(temp, fetch(base + "/image"));
            if (!md5.equals(Md5Utils.md5OfFile(temp))) {
                temp.delete();
                return;
            }
            write(md5File, md5.getBytes("UTF-8"));
            image.delete();
            temp.renameTo(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Waits up to 15 s to connect and 20 s for each read; a timeout throws and ends the run
        // through the catch in run.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The whole body is gathered in memory before it is returned.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
