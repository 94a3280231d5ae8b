/*
 * Shows video sites from a list of VideoSource, one row each with an icon fetched by the image
 * loader and the site name, capped at nine rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class SitesAdapter extends BaseAdapter {
    private static final String TAG = SitesAdapter.class.getSimpleName();

    /**
     * 12 sites give 9 rows; 5 sites give 5.
     */
    private static final int MAX_COUNT = 9;

    private LayoutInflater inflater;
    private Context context;
    private ArrayList sites = new ArrayList();
    private ImageLoader imageLoader = null;
    private DisplayOptions displayOptions;

    public SitesAdapter(Context context, ArrayList result) {
        this.context = context;
        // The caller's list is kept by reference, replacing the empty list created at the field.
        this.sites = result;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.imageLoader = ImageLoader.getInstance();

        // No placeholder image is set, unlike the short-video adapter; icons are cached in memory
        // and on disk.
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
        displayOptions = builder.build();
    }

    @Override
    public int getCount() {
        int resultCount = sites.size();
        return resultCount <= MAX_COUNT ? resultCount : MAX_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        // A recycled row is reused as is, but its icon and title views are looked up again on
        // every bind.
        if (convertView == null) {
            layout = (LinearLayout) inflater.inflate(
                    LayoutIds.video_site_item, null);

        } else {
            layout = (LinearLayout) convertView;

        }
        ImageView iconView = (ImageView) layout
                .findViewById(ViewIds.icon);
        TextView titleView = (TextView) layout.findViewById(ViewIds.title);
        // displayImage runs on every bind, so a reused icon view is switched to the new site's
        // URL.
        imageLoader.displayImage(((VideoSource) sites.get(position)).iconUrl,
        iconView, displayOptions);
        titleView.setText(((VideoSource) sites.get(position)).name);

        return layout;
    }

}
