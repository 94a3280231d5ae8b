/*
 * Holds a start and end time together with a raw sample list and a count.
 */
package unnamed;

import java.util.List;

public final class TimeSample {

	private long startTime;
	private long endTime;

	public TimeSample() {
	}

	/**
	 * Length in the same units as the stored times; with both fields unset this is 0.
	 */
	public final long getDuration() {
		return endTime - startTime;
	}

	public List samples;
	public int count;
}
