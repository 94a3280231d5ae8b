package unnamed;

/**
 * The start and end times of the last response parse, which any class may read or write. No locking is done here.
 */
public final class TimeStats
{
    public static long parseEndTime;
    public static long parseStartTime;
}
