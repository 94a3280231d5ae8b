package unnamed;

import android.content.Context;

/**
 * ServiceManager forwards attach, start and destroy to every registered service of this type.
 */
public abstract interface LifecycleService
{
  public abstract void attach(Context context);

  public abstract void start();

  public abstract void destroy();
}
