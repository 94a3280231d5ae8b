package unnamed;

/**
 * String-to-string lookup; VideoSiteMapper returns null for unknown keys.
 */
public abstract interface HostNameMapper
        extends ImageCache2
{
    public abstract String resolve(String host);
}
