package unnamed;

/**
 * Public static counters that any class may read or write. No locking is done here.
 */
public final class TimeStats
{
    public static long counterB;
    public static long counterA;
}
