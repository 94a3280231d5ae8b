package unnamed;

/**
 * Result of sniffing a page for its video address: onSniffResult after a sniff (success, or the
 * error), onSniffUrl with the address found.
 */
public interface SnifferListener
{
    public abstract void onSniffResult(boolean success, String urlOrErrNo);

    public abstract void onSniffUrl(String url);
}
