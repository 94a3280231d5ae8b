/*
 * Releasable lookup that maps one name string to another.
 */
package unnamed;

public abstract interface HostNameMapper
        extends Releasable
{
    public abstract String resolve(String host);
}
