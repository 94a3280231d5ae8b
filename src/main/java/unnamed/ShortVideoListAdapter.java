/*
 * Lays out videos as a grid inside a ListView. Each list row is a horizontal LinearLayout of
 * columnCount cells, currently 2, with an optional header row first when a title is set. Cell
 * sizes are computed once from the screen width and dimension resources. getView builds a row with
 * its view holders, or reuses a row tagged with them, then binds each cell to its video or hides
 * it past the end of the list. Poster bitmaps come from the image loader's memory cache when
 * present; otherwise the loader fetches them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.video.model.VideoInfo;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListAdapter extends HeaderAdapter {
    private static final String TAG = ShortVideoListAdapter.class
            .getSimpleName();

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int horizontalSpacing;
    private int imageAreaHeight;
    private int posterWidth;
    private int posterHeight;

    private int listWidth;// 屏幕宽-list_padding
    private int itemWidth;

    private int columnCount;// 列数

    /**
     * The caller's list, held by reference, so changes to it appear after notifyDataSetChanged.
     */
    private List videos;

    /**
     * Takes an index into the video list, while getCount and getView count rows that each hold
     * columnCount videos.
     */
    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    public ShortVideoListAdapter(Context context, List infos) {
        this.context = context;
        this.columnCount = 2;
        this.videos = infos;
        initLayout();
    }

    /**
     * title is set before initLayout, which binds the header only for a non-empty title.
     */
    public ShortVideoListAdapter(Context context, String title, List infos) {
        this.context = context;
        this.columnCount = 2;
        this.videos = infos;
        this.title = title;
        initLayout();
    }

    private void initLayout() {
        final Resources res = context.getResources();

        paddingLeft = (int) res
                .getDimension(DimenRes.videos_list_padding_left);
        paddingTop = (int) res.getDimension(DimenRes.videos_list_padding_top);
        paddingRight = (int) res
                .getDimension(DimenRes.videos_list_padding_right);
        paddingBottom = (int) res
                .getDimension(DimenRes.videos_list_padding_bottom);
        horizontalSpacing = (int) res
                .getDimension(DimenRes.videos_list_horizontal_spacing);

        // Example: screen 1080, side paddings 20 and spacing 20 give listWidth 1040. itemWidth is
        // then (1040 - 20) / 2 = 510 with integer division, and imageAreaHeight is 510 * 3 / 5 =
        // 306.
        listWidth = ScreenUtils.getScreenWidth(context) - paddingLeft
                - paddingRight;
        itemWidth = (listWidth - (columnCount - 1) * horizontalSpacing)
                / columnCount;
        imageAreaHeight = itemWidth * 3 / 5;
        // The poster is 8 dp smaller than the image area in both directions, leaving a margin
        // around it inside the area.
        posterWidth = itemWidth - StringUtils.dipToPx(context, 8.0f);
        posterHeight = imageAreaHeight - StringUtils.dipToPx(context, 8.0f);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // imageCache holds the loader's memory cache. getView reads bitmaps from it directly.
        imageCache = imageLoader.getMemoryCache();

        // Posters show the banner placeholder until loaded, are cached in memory and on disk, and
        // are subsampled by an integer factor when decoded.
        final DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.imageResId = DrawableIds.banner_pic_default;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
        displayOptions = builder.build();

        if (!StringUtils.isEmpty(title)) {
            bindHeader();
        }
    }

    @Override
    public int getCount() {
        // Rows are the ceiling of videos over columns. 5 videos in 2 columns give 2 rows plus 1
        // for the remainder, so 3, and 4 with a header. No videos gives 0 even when a header
        // exists.
        int rowCount = videos.size() / columnCount;
        if ((videos.size() % columnCount) != 0) {
            rowCount = rowCount + 1;
        }
        if (rowCount > 0) {
            if (hasHeader()) {
                rowCount = 1 + rowCount;
            }
        }
        return rowCount;
    }

    public final VideoInfo getVideo(int position) {
        return (VideoInfo) videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // The header always takes list position 0, so data rows start at 1 in that case.
        if (hasHeader() && position == 0) {
            view = headerView;
        } else {
            ArrayList<ShortVideoViewHolder> holders = null;
            LinearLayout layout = null;

            // A new row is built when there is nothing to reuse or the recycled view lacks the
            // holder-list tag, as with the header view.
            if (convertView == null
                    || convertView.getTag(LayoutIds.channel_short_video_item) == null
                    || !(convertView.getTag(LayoutIds.channel_short_video_item) instanceof ArrayList<?>)) {
                holders = new ArrayList<ShortVideoViewHolder>();
                layout = new LinearLayout(context);
                view = layout;

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);

                // top padding
                if (toDataPosition(position) == 0) {
                    layout.setPadding(paddingLeft, 0, paddingRight,
                            paddingBottom);
                } else {
                    layout.setPadding(paddingLeft, paddingTop, paddingRight,
                            paddingBottom);
                }

                // Runs columnCount times. i starts at columnCount * position, so only the first
                // cell skips the left margin and the rest are spaced by horizontalSpacing.
                for (int i = columnCount * position; i < columnCount * position
                        + columnCount; i++) {
                    ShortVideoViewHolder holder = new ShortVideoViewHolder(this);
                    holder.itemView = inflater.inflate(
                            LayoutIds.channel_short_video_item, null);
                    holder.imageArea = (RelativeLayout) holder.itemView
                            .findViewById(ViewIds.channel_short_video_img_area);
                    holder.poster = (ImageView) holder.itemView
                            .findViewById(ViewIds.channel_short_video_poster_image);
                    holder.title = (TextView) holder.itemView
                            .findViewById(ViewIds.channel_short_video_title);
                    holder.rate = (TextView) holder.itemView
                            .findViewById(ViewIds.channel_short_video_rate);

                    holder.imageArea.setLayoutParams(new LinearLayout.LayoutParams(
                            itemWidth, imageAreaHeight));
                    holder.poster
                            .setLayoutParams(new RelativeLayout.LayoutParams(
                                    posterWidth, posterHeight));
                    holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.poster.setMinimumWidth(posterWidth);
                    holder.poster.setMinimumHeight(posterHeight);
                    holder.poster.setMaxWidth(posterWidth);
                    holder.poster.setMaxHeight(posterHeight);
                    holder.title.setMaxWidth(posterWidth);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (i != columnCount * position) {
                        params.setMargins(horizontalSpacing, 0, 0, 0);
                    }

                    holders.add(holder);
                    layout.addView(holder.itemView, params);
                }
                // Keying the holder list by the cell layout id lets a recycled row be recognised
                // and rebound without inflating again.
                layout.setTag(LayoutIds.channel_short_video_item, holders);
            } else {
                layout = (LinearLayout) convertView;
                // A reused row already holds columnCount cells, so only padding and contents
                // change.
                layout.setClickable(true);
                // A reused row takes the top padding of the row it now shows.
                layout.setPadding(paddingLeft, toDataPosition(position) == 0 ? 0 : paddingTop,
                        paddingRight, paddingBottom);
                view = layout;
                holders = (ArrayList<ShortVideoViewHolder>) layout
                        .getTag(LayoutIds.channel_short_video_item);
            }

            // fill data of item views
            for (int i = 0; i < holders.size(); i++) {
                ShortVideoViewHolder viewHolder = holders.get(i);

                // Example: with 2 columns and data row 3, the cells show videos 6 and 7.
                int index = columnCount * toDataPosition(position) + i;
                // On the last row of an odd count, the spare cell is reset to the default picture
                // and hidden.
                if (index >= videos.size()) {
                    viewHolder.poster
                            .setImageResource(DrawableIds.video_pic_default);
                    viewHolder.itemView.setVisibility(View.GONE);
                } else {
                    if (viewHolder.itemView.getVisibility() != View.VISIBLE)
                        viewHolder.itemView.setVisibility(View.VISIBLE);

                    // A fresh listener each bind carries the current index, since a recycled cell
                    // may now show a different video.
                    viewHolder.itemView
                            .setOnClickListener(new AdapterItemClickListener(
                                    this, viewHolder, index));

                    final VideoInfo info = (VideoInfo) videos.get(index);

                    viewHolder.poster.setTag(info.getImageUrl());
                    viewHolder.title.setText(info.getTitle());

                    TextView rateView = viewHolder.rate;
                    String rate = info.getRate();
                    if (!StringUtils.isEmpty(rate)) {
                        rateView.setVisibility(View.VISIBLE);
                        rateView.setText(rate);
                    } else {
                        rateView.setVisibility(View.GONE);
                    }

                    // 优先使用内存缓存中的图片
                    ImageView posterView = viewHolder.poster;
                    String imageUrl = info.getImageUrl();
                    Bitmap bitmap = (Bitmap) imageCache.get(imageUrl);
                    // A cached bitmap is used only if it has not been recycled. Cancelling the
                    // loader's task first stops an earlier load for this reused view from
                    // replacing the bitmap afterwards.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        imageLoader.cancelDisplayTask(posterView);
                        posterView.setImageBitmap(bitmap);
                    } else {
                        imageLoader.displayImage(imageUrl, posterView, displayOptions);
                    }
                }

            }
        }

        return view;
    }

}
