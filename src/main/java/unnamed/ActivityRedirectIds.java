/*
 * Holds one int constant, activity_redirect, kept apart from the layout constants below.
 */
package unnamed;

public final class ActivityRedirectIds {
    public static final int activity_redirect = 2131492864;
}
