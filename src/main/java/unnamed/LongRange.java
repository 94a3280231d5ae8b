/*
 * Plain mutable pair of long bounds, start and end, with no checks that start is not after end.
 */
package unnamed;

public final class LongRange {

	public long start;
	public long end;

	public LongRange() {
	}
}
