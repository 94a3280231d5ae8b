package unnamed;

/**
 * Base of the factories that hand out shared stores and mappers.
 */
public abstract class BaseFactory {
}
