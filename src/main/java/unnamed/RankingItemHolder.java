/*
 * Holds the views of one ranking row, found once at inflation and reused while RankingListAdapter
 * recycles the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class RankingItemHolder {
	ImageView coverView;
	ImageView vipBadgeView; //会员标识
	TextView typeView;	//电影，电视剧
	TextView titleView;	//标题
	TextView actorView;	//演员
	TextView ratingView;	//评分
	TextView rankView;	//排名
	
	final RankingListAdapter owner;

	RankingItemHolder(RankingListAdapter owner) {
		this.owner = owner;
	}

}
