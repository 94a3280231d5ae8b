package unnamed;

/**
 * The stream details a played item may carry; VideoItemHolder keeps it and nothing reads it.
 */
public class StreamInfo {
}
