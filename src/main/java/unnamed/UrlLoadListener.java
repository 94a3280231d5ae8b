/*
 * Callback that takes one URL to load; HomeLoadUrlListener implements it.
 */
package unnamed;

public interface UrlLoadListener
{

    public abstract void loadUrl(String url);
}
