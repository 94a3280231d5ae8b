/*
 * Holds one int constant, assigned once during class initialization.
 */
package unnamed;

public final class IntegerIds {
    public static final int default_circle_indicator_orientation;

    static {
        default_circle_indicator_orientation = 2131361792;
    }
}
