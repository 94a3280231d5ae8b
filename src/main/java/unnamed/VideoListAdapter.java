/*
 * Shows the video list as a grid through a list adapter: each list row is a horizontal
 * LinearLayout holding columnCount cells, with one header row before them when a title is given.
 * Sizes are computed once in initLayout from the screen width and dimension resources. getView
 * builds a row or reuses one, keeping the row's cell holders in its tag, then binds each cell to a
 * VideoInfo and loads its poster through the shared image loader and memory cache.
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

public class VideoListAdapter extends HeaderAdapter {

	private static final String TAG = VideoListAdapter.class.getSimpleName();

	private List videos;

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int horizontalSpacing;
	private int itemWidth;
	private int itemHeight;

	private int posterWidth;
	private int posterHeight;

	/**
	 * Cells per row, fixed at 3 by both constructors; the size math, getCount and the cell index
	 * formula all depend on it.
	 */
	private int columnCount;
	private int availableWidth;

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	public VideoListAdapter(Context context, List videos) {
		this.context = context;
		this.columnCount = 3;
		this.videos = videos;
		this.title = null;
		initLayout();
	}

	public VideoListAdapter(Context context, String title, List videos) {
		this.context = context;
		this.columnCount = 3;
		this.videos = videos;

		// Title must be set before initLayout, which binds the header row only for a non-empty
		// title.
		this.title = title;
		initLayout();
	}

	private void initLayout() {
		final Resources res = context.getResources();
		this.paddingLeft = (int) res.getDimension(DimenRes.videos_list_padding_left);
		this.paddingTop = (int) res.getDimension(DimenRes.videos_list_padding_top);
		this.paddingRight = (int) res.getDimension(DimenRes.videos_list_padding_right);
		this.paddingBottom = (int) res.getDimension(DimenRes.videos_list_padding_bottom);
		this.horizontalSpacing = (int) res.getDimension(DimenRes.videos_list_horizontal_spacing);
		// Worked example: a 1080 px screen with 30 px side padding and 15 px spacing gives
		// availableWidth 1020, itemWidth (1020 - 2 * 15) / 3 = 330 and itemHeight 330 * 7 / 5 =
		// 462, with integer division truncating each step.
		this.availableWidth = ScreenUtils.getScreenWidth(context) - paddingLeft - paddingRight;
		this.itemWidth = (availableWidth - (columnCount - 1) * horizontalSpacing) / columnCount;
		this.itemHeight = itemWidth * 7 / 5;

		// The poster is 8 dp smaller than its cell in each dimension, so it fits inside the cell's
		// image area.
		this.posterWidth = itemWidth - StringUtils.dipToPx(context, 8.0F);
		this.posterHeight = itemHeight - StringUtils.dipToPx(context, 8.0F);

		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		this.imageCache = this.imageLoader.getMemoryCache();
		// Memory caching is enabled, so a poster loaded once can later be found by getView in
		// imageCache and set without a new load.
		final DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		builder.imageResId = DrawableIds.video_pic_default;
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
		this.displayOptions = builder.build();
		if (!StringUtils.isEmpty(title)) {
			this.bindHeader();
		}
	}

	/**
	 * Rows are the ceiling of videos / columnCount, plus one header row only when at least one
	 * data row exists. For example, 7 videos give 2 + 1 = 3 rows, or 4 with a header, while an
	 * empty list gives 0 and hides the header too.
	 */
	@Override
	public int getCount() {
		int count = videos.size() / columnCount + (videos.size() % columnCount != 0 ? 1 : 0);
		if (count > 0) {
			count += hasHeader() ? 1 : 0;
		}
		return count;
	}

	public final VideoInfo getVideo(int position) {
		return (VideoInfo) videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;

		if (hasHeader() && position == 0) {
			return headerView;
		}

		ArrayList<VideoViewHolder> holders;
		// A convertView is reused only if its tag holds a holder list, and only rows built below
		// carry that tag, so any other view leads to a fresh row.
		if (convertView != null && convertView.getTag(LayoutIds.channel_video_item) != null && convertView.getTag(LayoutIds.channel_video_item) instanceof ArrayList) {
			view = (LinearLayout) convertView;
			holders = (ArrayList<VideoViewHolder>) ((LinearLayout) view).getTag(LayoutIds.channel_video_item);
			// A reused row takes the top padding of the row it now shows.
			view.setPadding(paddingLeft, toDataPosition(position) == 0 ? this.paddingTop / 2 : paddingTop, paddingRight, paddingBottom);
		} else {
			holders = new ArrayList<VideoViewHolder>();

			LinearLayout line = new LinearLayout(context);
			view = line;

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);

			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);

			// The first data row gets half the top padding.
			if (toDataPosition(position) == 0) {
				view.setPadding(paddingLeft, this.paddingTop / 2, paddingRight, paddingBottom);
			} else {
				view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}

			// Cells are created once per row here; their contents are filled in by the binding
			// loop below on both fresh and reused rows.
			for (int step = 0; step < columnCount; ++step) {
				int counter = columnCount * position + step;

				VideoViewHolder holder = new VideoViewHolder(this);
				View itemView = inflater.inflate(LayoutIds.channel_video_item, null);

				holder.itemView = itemView;
				holder.imageArea = (RelativeLayout) itemView.findViewById(ViewIds.img_area);
				holder.posterImage = (ImageView) itemView.findViewById(ViewIds.poster_image);
				holder.vipBadgeImage = (ImageView) itemView.findViewById(ViewIds.yingyin_img);
				holder.titleView = (TextView) itemView.findViewById(ViewIds.title);
				holder.rateView = (TextView) itemView.findViewById(ViewIds.rate);

				// The image area takes the full cell size, while the poster is held at exactly
				// posterWidth by posterHeight through its layout params and its min and max sizes.
				holder.imageArea.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
				holder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(posterWidth, posterHeight));
				holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.posterImage.setMinimumWidth(posterWidth);
				holder.posterImage.setMinimumHeight(posterHeight);
				holder.posterImage.setMaxWidth(posterWidth);
				holder.posterImage.setMaxHeight(posterHeight);
				holder.titleView.setMaxWidth(posterWidth);

				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Only the first cell of a row has no left margin, which matches the (columnCount
				// - 1) gaps in the itemWidth formula.
				if (counter != columnCount * position) {
					p.setMargins(horizontalSpacing, 0, 0, 0);
				}

				holders.add(holder);
				line.addView(itemView, p);
			}

			line.setTag(LayoutIds.channel_video_item, holders);
			line.setClickable(true);
		}

		for (int index = 0; index < holders.size(); ++index) {

			VideoViewHolder holder = holders.get(index);

			// Index into videos for this cell: with 3 columns, data row 2 covers indexes 6, 7 and
			// 8.
			int counter = columnCount * toDataPosition(position) + index;

			// Cells past the end of the list, such as 7 and 8 when there are 7 videos, are hidden
			// and reset to the default picture, so a reused row does not show an old poster.
			if (counter >= videos.size()) {
				holder.posterImage.setImageResource(DrawableIds.video_pic_default);
				holder.itemView.setVisibility(View.GONE);
			} else {
				if (holder.itemView.getVisibility() != View.VISIBLE) {
					holder.itemView.setVisibility(View.VISIBLE);
				}

				// A new listener is attached on every bind, so a reused cell reports its current
				// index.
				holder.itemView.setOnClickListener(new VideoClickListener(this, holder, counter));
				VideoInfo video = getVideo(counter);
				holder.vipBadgeImage.setVisibility(video.isVip() ? View.VISIBLE : View.GONE);
				holder.posterImage.setTag(video.getImageUrl());

				holder.titleView.setText(video.getTitle());
				String descri = "";
				// the text under the title depends on the video type
				switch (video.getType()) {
					case 2 :
					case 4 :
						descri = video.getUpdateInfo();
						break;
					// Type 3 drops everything up to and including the update_to text and keeps
					// only what follows it; if that text is absent, the full update info stays.
					case 3 :
						descri = video.getUpdateInfo();
						String updatePrefix = context.getString(StringIds.update_to);
						final int prefixIndex = descri.indexOf(updatePrefix);
						if (prefixIndex != -1) {
							descri = descri.substring(prefixIndex + updatePrefix.length());
						}

						break;
					// Type 1 shows the formatted rating when it is above zero and the no_rate text
					// otherwise; any type not listed leaves the text empty.
					case 1 :
						descri = video.getRating() > 0 ? String.format(context.getString(StringIds.rating_format), video.getRating()) : context.getString(StringIds.no_rate);
						break;
				}
				holder.rateView.setText(descri);

				ImageView ivPoster = holder.posterImage;
				final String imageUrl = video.getImageUrl();
				final Bitmap bitmap = (Bitmap) imageCache.get(imageUrl);
				// A cached bitmap that is not recycled is set directly, after cancelling any
				// pending load on this view so that load cannot overwrite the poster later;
				// otherwise the loader fetches the image.
				if (bitmap != null && !bitmap.isRecycled()) {
					imageLoader.cancelDisplayTask(ivPoster);
					ivPoster.setImageBitmap(bitmap);
				} else {
					imageLoader.displayImage(imageUrl, ivPoster, displayOptions);
				}
			}
		}

		return view;
	}

}
