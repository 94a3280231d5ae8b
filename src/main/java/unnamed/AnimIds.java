package unnamed;

/**
 * The app's animation resources (res/anim), pinned to these numbers in res/values/public.xml.
 */
public final class AnimIds {

    public static final int filter_in = 0x7f040000;
    public static final int filter_out = 0x7f040001;
    public static final int in_from_left = 0x7f040002;
    public static final int in_from_right = 0x7f040003;
    public static final int out_to_left = 0x7f040004;
    public static final int out_to_right = 0x7f040005;

    private AnimIds() {
    }
}
