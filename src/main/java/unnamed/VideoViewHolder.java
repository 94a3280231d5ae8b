/*
 * Holds the views of one grid cell; getView keeps a list of these in each row's tag and rebinds
 * them when the row is reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class VideoViewHolder {
	final VideoListAdapter adapter;
	View itemView;
	RelativeLayout imageArea;
	ImageView posterImage;
	ImageView vipBadgeImage;
	TextView titleView;
	TextView rateView;

	VideoViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
}
