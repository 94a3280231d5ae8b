/*
 * Wraps a raw list of TimeSample entries with indexed access and a count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PeerSampleList {

	/**
	 * Untyped list; getSample casts each entry to TimeSample, so only TimeSample objects should be
	 * stored here.
	 */
	List items;

	PeerSampleList() {
		items = new ArrayList();
	}

	public final TimeSample getSample(int i) {
		return (TimeSample) items.get(i);
	}

	public final int getSampleCount() {
		return items.size();
	}
}
