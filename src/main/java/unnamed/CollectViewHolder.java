/*
 * Holds one list row's child views, so CollectAdapter.getView looks them up only when the row is
 * first inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectViewHolder {
    final CollectAdapter owner;
    ImageView arrowIcon;
    ImageView coverIcon;
    ImageView editIcon;
    ImageView vipIcon;
    TextView rankingView;
    TextView titleView;
    TextView typeView;
    TextView actorView;
    TextView ratingView;

    CollectViewHolder(CollectAdapter owner) {
        this.owner = owner;
    }
}
