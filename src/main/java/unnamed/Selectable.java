/*
 * Base type whose items report as not selectable unless a subclass overrides isSelectable.
 */
package unnamed;

public abstract class Selectable {
	public boolean isSelectable() {
		return false;
	}
}
