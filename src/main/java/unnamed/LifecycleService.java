package unnamed;

import android.content.Context;

/**
 * ServiceManager forwards attach, pause and destroy to every registered service of this type.
 */
public abstract interface LifecycleService
{
  public abstract void attach(Context context);

  public abstract void pause();

  public abstract void destroy();
}
