/*
 * Toggles the favorite state of the current video on a click: it flips the activity flag, swaps
 * the button icon and shows a toast, then stores the new state through the favorite manager for
 * the download config and reports an add or remove statistics event.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public FavoriteClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PlayerActivity.isFavorite(activity)) {
            PlayerActivity.setFavorite(activity, false);
            PlayerActivity.getFavoriteButton(activity).setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_dislike));
            ToastUtil.show(activity, activity.getResources().getString(StringIds.favorite_info_remove));
        } else {
            PlayerActivity.setFavorite(activity, true);
            PlayerActivity.getFavoriteButton(activity).setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_like));
            ToastUtil.show(activity, activity.getResources().getString(StringIds.favorite_info_add));
        }
        // If either the favorite manager or the download controller is null, the flag, icon and
        // toast still change, but nothing is stored or reported.
        if (PlayerActivity.getFavoriteManager(activity) != null && PlayerActivity.getDownloadController(activity) != null) {
            PlayerActivity.getFavoriteManager(activity).setFavorite(PlayerActivity.getDownloadController(activity).downloadConfig, PlayerActivity.isFavorite(activity));
            if (PlayerActivity.isFavorite(activity)) {
                //埋点收藏
                StatisticsHelper.getInstance();
                // Event 10053 marks an add and 10054 a remove; each carries the video title under
                // the label player and is flushed right away.
                StatisticsHelper
                        .onEvent(activity, 10053, "player", PlayerActivity.getDownloadController(activity).watchProgress.getTitle());
                StatisticsHelper.getInstance();
                StatisticsHelper.flushEvent(activity, 10053);

            } else {
                //埋点取消收藏
                StatisticsHelper.getInstance();
                StatisticsHelper
                        .onEvent(activity, 10054, "player", PlayerActivity.getDownloadController(activity).watchProgress.getTitle());
                StatisticsHelper.getInstance();
                StatisticsHelper.flushEvent(activity, 10054);
            }
        }
    }
}
