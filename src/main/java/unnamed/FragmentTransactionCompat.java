/*
 * Abstract fragment transaction whose add, replace, remove, show and setCustomAnimations calls
 * each return the transaction, so they can be chained, while commit and commitAllowingStateLoss
 * end the chain and return an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransactionCompat
{
  public abstract int commit();

  public abstract FragmentTransactionCompat setCustomAnimations(int enter, int exit);

  public abstract FragmentTransactionCompat replace(int containerViewId, Fragment fragment);

  public abstract FragmentTransactionCompat replace(int containerViewId, Fragment fragment, String tag);

  public abstract FragmentTransactionCompat remove(Fragment fragment);

  public abstract int commitAllowingStateLoss();

  public abstract FragmentTransactionCompat add(int containerViewId, Fragment fragment);

  public abstract FragmentTransactionCompat add(int containerViewId, Fragment fragment, String tag);

  public abstract FragmentTransactionCompat show(Fragment fragment);
}
