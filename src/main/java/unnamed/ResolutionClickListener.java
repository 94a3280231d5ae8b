/*
 * Opens a right-docked resolution list popup for a remote video that has at least one item. The
 * list is filled from the current video's play params, and the close, key, dismiss and item-click
 * listeners are bound to the shared resolution popup.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.Turple;

public final class ResolutionClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public ResolutionClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Returns early for a local video; otherwise the watch progress is cast to PlayParams, and
        // an empty items list also stops the popup.
        if (PlayerActivity.getDownloadController(activity).watchProgress.isLocal() || ((PlayParams) PlayerActivity.getDownloadController(activity).watchProgress).items.size() == 0) {
            return;
        }
        PlayerActivity.setControlBarVisible(activity, false);
        PlayerActivity.setLockButtonVisible(activity, false);
        ResolutionPopup resolutionPopup = PlayerActivity.getResolutionPopup(activity);
        View popupView = LayoutInflater.from(resolutionPopup.host.getContext()).inflate(LayoutIds.resolution_list, null);
        // The container and popup are stored on the shared ResolutionPopup and replace those from
        // any earlier open.
        resolutionPopup.container = (LinearLayout) popupView.findViewById(ViewIds.Resolution_list_layout);
        resolutionPopup.container.setOnKeyListener(new PopupBackKeyListener(resolutionPopup));
        Turple screenSize = resolutionPopup.host.getScreenSize();
        // Sized like the playlist panel: two fifths of the first screen-size value wide and the
        // full second value high.
        resolutionPopup.popupWindow = new PopupWindow(popupView, (int) ((((Integer) screenSize.getFirst()).intValue() * 2.0f) / 5.0f), ((Integer) screenSize.getSecond()).intValue());
        resolutionPopup.popupWindow.setFocusable(true);
        resolutionPopup.popupWindow.setTouchable(true);
        resolutionPopup.popupWindow.setOnDismissListener(new PopupDismissListener(resolutionPopup));
        // The same PlayParams object fills the adapter and is handed to the item-click listener,
        // so both work from one object.
        PlayParams playParams = resolutionPopup.host.getCurrentVideo().getPlayParams();
        resolutionPopup.adapter.setData(playParams);
        ListView listView = (ListView) popupView.findViewById(ViewIds.resolution_list);
        listView.setAdapter(resolutionPopup.adapter);
        listView.setOnItemClickListener(new ResolutionItemClickListener(resolutionPopup, playParams));
        ((ImageButton) popupView.findViewById(ViewIds.resolution_btn_close)).setOnClickListener(new PopupCloseClickListener(resolutionPopup));
        resolutionPopup.popupWindow.showAtLocation(resolutionPopup.host.getRootView(), Gravity.RIGHT, 0, 0);
    }
}
