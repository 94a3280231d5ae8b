/*
 * Holds two int constants with consecutive values, 2131296256 and 2131296257.
 */
package unnamed;

public final class IdRes
{

    public static final int default_circle_indicator_centered = 2131296256;

    public static final int default_circle_indicator_snap = 2131296257;

    public IdRes()
    {
    }
}
