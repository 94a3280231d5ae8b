/*
 * Holds the views of one grid cell so a recycled row can be rebound without looking them up again.
 * itemView is the inflated cell that receives taps.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShortVideoViewHolder {
    final ShortVideoListAdapter adapter;
    RelativeLayout imageArea;
    ImageView poster;
    TextView title;
    TextView rate;
    View itemView;

    ShortVideoViewHolder(ShortVideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
