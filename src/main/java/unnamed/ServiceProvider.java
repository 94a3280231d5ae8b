package unnamed;

import android.content.Context;

/**
 * The app's background services, looked up by the interface they serve (ServiceManager).
 */
public interface ServiceProvider {

    LifecycleService getService(Class serviceClass);

    void attach(Context context);

    void start();

    void destroy();

    void reset();
}
