package unnamed;

/**
 * Time formatting for play positions.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; negative counts as 0.
     */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }
}
