/*
 * Declares 38 int constants. Their values fill 2130771968 to 2130772005 with no gaps and no
 * repeats, one value per name. Each is static final and set from a literal, so it is a
 * compile-time constant. Java copies the value into every class that reads it, so a changed value
 * reaches only callers that are recompiled.
 */
package unnamed;

public final class AttrRes
{

    /**
     * Declaration order follows the names, not the values: aboveTouchMode is 2130771997, while the
     * lowest value, 2130771968, belongs to text further down.
     */
    public static final int aboveTouchMode = 2130771997;

    public static final int behindFadeDegree = 2130772002;

    public static final int behindFadeEnabled = 2130772001;

    public static final int behindOffset = 2130771994;

    public static final int behindScrollScale = 2130771996;

    public static final int behindTouchMode = 2130771998;

    public static final int behindWidth = 2130771995;

    public static final int centered = 2130771976;

    public static final int fillColor = 2130771980;

    public static final int pageColor = 2130771981;

    public static final int ptrAdapterViewBackground = 2130771985;

    public static final int ptrDrawable = 2130771991;

    public static final int ptrHeaderBackground = 2130771986;

    public static final int ptrHeaderSubTextColor = 2130771988;

    public static final int ptrHeaderTextColor = 2130771987;

    public static final int ptrMode = 2130771989;

    public static final int ptrShowIndicator = 2130771990;

    public static final int radius = 2130771982;

    public static final int selectedColor = 2130771977;

    public static final int selectorDrawable = 2130772004;

    public static final int selectorEnabled = 2130772003;

    public static final int shadowDrawable = 2130771999;

    public static final int shadowWidth = 2130772000;

    public static final int snap = 2130771983;

    public static final int strokeColor = 2130771984;

    public static final int strokeWidth = 2130771978;

    public static final int text = 2130771968;

    public static final int textColor = 2130771969;

    public static final int textSize = 2130771970;

    public static final int unselectedColor = 2130771979;

    /**
     * view_screen holds the top of the block, 2130772005. A new constant must take a value not
     * already listed here, or two names become equal and can no longer be told apart in
     * comparisons or switch labels.
     */
    public static final int view_screen = 2130772005;

    public static final int viewAbove = 2130771992;

    public static final int viewBehind = 2130771993;

    public static final int vpiCirclePageIndicatorStyle = 2130771971;

    public static final int vpiLinePageIndicatorStyle = 2130771972;

    public static final int vpiTabPageIndicatorStyle = 2130771974;

    public static final int vpiTitlePageIndicatorStyle = 2130771973;

    public static final int vpiUnderlinePageIndicatorStyle = 2130771975;

    /**
     * The class has no instance fields, so an object built through this public constructor carries
     * no state.
     */
    public AttrRes()
    {
    }
}
