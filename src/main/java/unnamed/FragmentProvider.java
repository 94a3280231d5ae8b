/*
 * Abstract source of support-library fragments created from a string, with a tab accessor and a
 * readiness check.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentProvider
{

    public abstract Fragment createFragment(String s);

    public abstract FragmentTransactionCompat getTab();

    public abstract boolean isReady();
}
