package unnamed;

import android.content.Context;
import android.content.Intent;

import com.baidu.video.util.Product;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * Holds one service per interface class, and callers look a service up by the interface they need.
 * Hashtable rejects null keys, so getService(null) throws.
 */
public final class ServiceManager implements ServiceProvider
{
  private Map services = new Hashtable();
  private Context context;
  private boolean quit = false;

  public ServiceManager(Context context)
  {
    this.context = context;
    // Services are only registered in the main process
    switch (Product.getProcessType(context))
    {
    // Outside the main process the map stays empty, so getService returns null and every lifecycle
    // call does nothing.
    case Main:
      this.services.put(NetworkMonitor.class, new NetworkMonitorImpl());
      this.services.put(SmallSiteService.class, new SmallSiteSnifferService());
      break;
    default:
      break;
    }
    for (Object service : this.services.values())
    {
    }
  }

  @Override
  public final LifecycleService getService(Class serviceClass)
  {
    return (LifecycleService)this.services.get(serviceClass);
  }

  @Override
  public final void attach(Context context)
  {
    // Hashtable iteration order is unspecified, so services must not rely on another being
    // attached first.
    for (LifecycleService service : (Collection<LifecycleService>)this.services.values())
    {
      service.attach(context);
    }
  }

  @Override
  public final void start()
  {
    for (LifecycleService service : (Collection<LifecycleService>)this.services.values())
    {
      service.start();
    }
  }

  @Override
  public final void destroy()
  {
    for (LifecycleService service : (Collection<LifecycleService>)this.services.values())
    {
      service.destroy();
    }
  }

  @Override
  public final void reset()
  {
    for (Object service : this.services.values())
    {
    }
  }

  /**
   * The exit dialog's quit: the services stop, and so does every download with the engine's
   * service.
   */
  public final void quitAsync()
  {
    destroy();
    this.quit = true;
    if (TaskService.downloadContext != null)
    {
      TaskService.downloadContext.stopAll();
    }
    this.context.stopService(new Intent(this.context, TaskService.class));
  }

  /** A screen starts after a quit in the same process: the services run again. */
  public final void restart()
  {
    if (this.quit)
    {
      this.quit = false;
      attach(this.context);
      start();
    }
  }

  /** Keep running: the engine's service keeps the downloads going after the screen closes. */
  public final void startForeground()
  {
    this.context.startService(new Intent(this.context, TaskService.class));
  }
}
