package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;

/**
 * Screen and storage measures.
 */
public final class ScreenUtils {

    /**
     * Whether requests ask the server to leave out items that need the separate player app (req=noyy).
     */
    public static boolean noYy = false;

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static boolean isNoYyEnabled() {
        return noYy;
    }

    /**
     * The device code sent with sniff requests: a hash of the device's Android id.
     */
    public static String getPcCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtils.hashKey(id == null ? "" : id);
    }

    /**
     * Bytes of the file system holding the path; 0 when it cannot be read.
     */
    public static long getTotalSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return (long) fs.getBlockCount() * fs.getBlockSize();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            return (long) fs.getAvailableBlocks() * fs.getBlockSize();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSdcardSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
