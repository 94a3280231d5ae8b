package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * String, size and response-body helpers shared by the requests and the lists.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The key a URL is stored under (record ids "short_video_" + key and the like): its MD5 in hex.
     */
    public static String hashKey(String s) {
        return Md5Utils.md5(s == null ? "" : s);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String readBody(HttpResponse response) throws IOException {
        return readBody(response, "UTF-8");
    }

    /**
     * Reads the whole body, unpacking it when the server sent it gzip-encoded.
     */
    public static String readBody(HttpResponse response, String charset) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return "";
        }
        InputStream in = entity.getContent();
        Header encoding = entity.getContentEncoding();
        if (encoding == null) {
            encoding = response.getFirstHeader("Content-Encoding");
        }
        if (encoding != null && encoding.getValue() != null
                && encoding.getValue().toLowerCase().indexOf("gzip") >= 0) {
            in = new GZIPInputStream(in);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
