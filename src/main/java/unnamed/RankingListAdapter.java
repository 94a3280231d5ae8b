/*
 * Binds one tab's RankingVideo items to ranking rows. Each row shows a cover, a type label, a
 * title, a people or genre line and a rating line chosen by rank type, a position-based rank badge
 * and a VIP badge. The adapter keeps its own copy of the videos, which setItems replaces
 * wholesale. One DisplayOptions object, built in the constructor, is shared by every cover load. A
 * cover comes from the memory cache when a live bitmap is there; otherwise it goes through
 * displayImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter {
	private static final String TAG = RankingListAdapter.class.getSimpleName();
	private ImageLoader imageLoader = null;
	private Context context;
	private ArrayList items = new ArrayList<Object>();
	private LayoutInflater inflater;
	/**
	 * This tab's type string; only the "all" tab shows a type label on each row.
	 */
	private String tab;
	private ImageCache imageCache;
	private DisplayOptions displayOptions;

	public RankingListAdapter(Context context, String tab, ArrayList videos) {
		this.context = context;
		this.tab = tab;
		this.items.clear();
		this.items.addAll(videos);
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		this.imageLoader = ImageLoader.getInstance();
		this.imageCache = imageLoader.getMemoryCache();
		
		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		builder.imageResId = DrawableIds.video_pic_default;
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
		this.displayOptions = builder.build();
	}

	/**
	 * Copies the videos, so the request's list can grow between calls without changing the rows
	 * until the next setItems.
	 */
	public final void setItems(ArrayList videos) {
		this.items.clear();
		this.items.addAll(videos);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingVideo video = (RankingVideo)items.get(position);

		// 显示封面
		RankingItemHolder holder;
		// A holder is created only for a freshly inflated row. A recycled view must already carry
		// a RankingItemHolder tag.
		if (convertView == null) {
			holder = new RankingItemHolder(this);
			convertView = inflater.inflate(LayoutIds.ranking_list_item, null);
			holder.coverView = (ImageView) convertView.findViewById(ViewIds.img);
			holder.vipBadgeView = (ImageView)convertView.findViewById(ViewIds.yingyin_img);
			holder.rankView = (TextView)convertView.findViewById(ViewIds.ranking);
			holder.titleView = (TextView)convertView.findViewById(ViewIds.title);
			holder.typeView = (TextView)convertView.findViewById(ViewIds.type);
			holder.actorView = (TextView)convertView.findViewById(ViewIds.actor);
			holder.ratingView = (TextView)convertView.findViewById(ViewIds.rating);
			convertView.setTag(holder);
		} else {
			holder = (RankingItemHolder)convertView.getTag();
		}
		
		ImageView cover = holder.coverView;
		String coverUrl = video.coverUrl;
		// A cached bitmap is drawn only if it exists and is not recycled, since drawing a recycled
		// Bitmap fails.
		Bitmap bitmap = (Bitmap) this.imageCache.get(coverUrl);
		if (bitmap == null || bitmap.isRecycled()) {
			imageLoader.displayImage(coverUrl, cover, displayOptions);
		} else {
			cover.setImageBitmap(bitmap);
		}
		
		// 显示条目类型

		TextView typeText = holder.typeView;
		String type = video.type;
		// Outside the "all" tab, or when the type is empty, the label is cleared so a recycled row
		// shows none. An unrecognised type in "all" also gives an empty label.
		if (!StringUtils.isEmpty(type) && tab.equals("all")) {
			String str = "";
			if (type.equals("movie")) {
				str = context.getString(StringIds.movie);
			} else if (type.equals("tvplay")) {
				str = context.getString(StringIds.tv_play);
			} else if (type.equals("tvshow")) {
				str = context.getString(StringIds.tv_show);
			} else if (type.equals("comic")) {
				str = context.getString(StringIds.comic);
			}
			typeText.setText(str);
		} else {
			typeText.setText("");
		}
		
		//计算标题的宽度
		String title = video.title;
		// The title is limited to the screen width minus 175dp and minus the type label's width;
		// that label is set just above. For example, on a 1080 px screen where 175dp comes to 525
		// px, a 90 px label leaves the title 465 px.
		int width = ScreenUtils.getScreenWidth(context) - StringUtils.dipToPx(context, 175f) - ScreenUtils.measureWidth(holder.typeView);
		holder.titleView.setMaxWidth(width);
		holder.titleView.setText(title);
		
		// 显示演员
		TextView actorText = holder.actorView;
		// Rank types 1 and 2 show actors and type 3 a presenter. Type 4 shows genres with commas
		// turned into spaces, so "action,comedy" becomes "action comedy".
		switch (video.getRankType()) {
		case 1:
		case 2:
			actorText.setText(String.format(context.getString(StringIds.actor_format), video.getActors()));
			break;
		case 3:
			actorText.setText(String.format(context.getString(StringIds.presenter_format), video.getActors()));
			break;
		case 4:
			actorText.setText(String.format(context.getString(StringIds.type_format), video.genres.replace(",", " ")));
			break;
		}

		// 显示评分
		TextView ratingText = holder.ratingView;
		String rating = "";
		// Rank type 1 shows the formatted score, and types 2 to 4 show the subtitle. Any other
		// type leaves the empty string, which clears the view.
		switch (video.getRankType()) {
		case 1:
			rating = String.format(context.getString(StringIds.rating_format), video.score);
			break;
		case 2:
		case 3:
		case 4:
			rating = video.subtitle;
			break;
		}
		ratingText.setText(rating);

		// 显示排名
		TextView rankText = holder.rankView;
		// The rank is the 1-based list position, so the request's order is the ranking. Position 0
		// gets the first badge, positions 1 and 2 the second style, and all others the plain
		// badge.
		int rank = position + 1;
		rankText.setText(String.valueOf(rank));
		if (rank == 1) {
			rankText.setBackgroundResource(DrawableIds.video_icon_ranking_1_bg);
		} else if (rank == 2 || rank == 3) {
			rankText.setBackgroundResource(DrawableIds.video_icon_ranking_2_3_bg);
		} else {
			rankText.setBackgroundResource(DrawableIds.video_icon_ranking_bg);
		}
		
		//显示会员标志
		holder.vipBadgeView.setVisibility(video.vip ? View.VISIBLE : View.GONE);
		
		return convertView;
	}
}
