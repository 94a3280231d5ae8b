/*
 * Caches a resolution row's label and playing icon; the byte constructor argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ResolutionViewHolder {
	TextView label;
	ImageView playingIcon;
	final ResolutionAdapter owner;

	private ResolutionViewHolder(ResolutionAdapter owner) {
		this.owner = owner;
	}

	ResolutionViewHolder(ResolutionAdapter owner, byte marker) {
		this(owner);
	}
}
