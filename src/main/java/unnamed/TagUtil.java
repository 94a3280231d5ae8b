/*
 * Returns the class's simple name, without its package, for use as a log tag.
 */
package unnamed;

/**
 * Log tags.
 */
public class TagUtil {

	public static String getTag(Class<?> cls) {
		return cls.getSimpleName();
	}
}
