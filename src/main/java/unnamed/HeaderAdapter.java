/*
 * Base for list adapters that can show a header row with an icon, a title and a "more" view above
 * their data. Subclasses set context, inflater and title and then call bindHeader; after that,
 * hasHeader is true and toDataPosition shifts list positions past the header. The header icon
 * comes from the navigation item whose title matches, and it is loaded from that item's URL when
 * one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class HeaderAdapter extends BaseAdapter {
    public static final int hotIcoRes = ViewIds.hot_ico;
    public static final int hotMoreRes = ViewIds.hot_more;
    protected Context context;
    protected LayoutInflater inflater;
    protected String title;
    protected ImageLoader imageLoader = null;
    protected ImageCache imageCache;
    protected DisplayOptions displayOptions;
    protected ViewGroup headerView;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView moreView;
    protected HeaderItemListener headerListener;

    public final void setHeaderListener(HeaderItemListener l) {
        this.headerListener = l;
    }

    /**
     * Reaches only views that bindHeader has already created; before that call it sets nothing.
     */
    public final void setHeaderClickListener(View.OnClickListener l) {
        if (this.iconView != null) {
            this.iconView.setOnClickListener(l);
        }
        if (this.moreView != null) {
            this.moreView.setOnClickListener(l);
        }
    }

    protected final void bindHeader() {
        this.headerView = (ViewGroup) this.inflater.inflate(LayoutIds.recommend_header, null);
        this.iconView = (ImageView) this.headerView.findViewById(ViewIds.hot_ico);
        this.titleView = (TextView) this.headerView.findViewById(ViewIds.hot_title);
        this.moreView = (TextView) this.headerView.findViewById(ViewIds.hot_more);
        // The icon and "more" views are tagged with their own view ids, so a single click listener
        // can tell which one was tapped.
        this.iconView.setTag(Integer.valueOf(hotIcoRes));
        this.moreView.setTag(Integer.valueOf(hotMoreRes));
        this.headerView.setTag(this.title);
        this.titleView.setText(this.title);
        
        SettingsStore store = SettingsProvider.getInstance(context);
        // When no navigation item matches the title, the icon keeps whatever the layout gives it.
        NavigationItem item = store.findNavigationItem(title);
        if (item != null) {
        	// A remote image is loaded when one is set, otherwise the local resource is shown
        	if (!StringUtils.isBlank(item.getIconUrl())) {
        		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
                builder.cacheInMemory = true;
                builder.cacheOnDisk = true;
                builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
                // The item's local icon resource also goes into the loader options as the
                // builder's image resource.
                builder.imageResId = item.getIconRes();
                DisplayOptions options = builder.build();
                ImageLoader.getInstance().displayImage(item.getIconUrl(), this.iconView, options);
        	} else {
        		this.iconView.setImageResource(item.getIconRes());
        	}
        }
    }

    public final boolean hasHeader() {
        return this.headerView != null;
    }

    // The header takes list position 0, so data positions are shifted by one
    public final int toDataPosition(int position) {
        // With a header, list position 3 maps to data position 2, and position 0, the header row,
        // comes back unchanged. Without a header every position is returned as is.
        if (hasHeader() && position > 0) {
            return position - 1;
        }
        return position;
    }
}
