package unnamed;

/**
 * Receives the address the user confirmed in the address bar.
 */
public interface NavigateCallback
{
    public abstract void navigate(String url);
}
