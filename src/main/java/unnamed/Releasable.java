package unnamed;

/**
 * A singleton manager that holds resources until it is released.
 */
public interface Releasable {

    void release();
}
