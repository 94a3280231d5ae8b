/*
 * Opens the episode playlist as a popup for a remote video with more than one episode. It hides
 * the controls, builds the popup on the shared playlist panel, and loads the album and current
 * video into the panel's adapter. It then scrolls to the playing episode and wires the item, key,
 * dismiss and close listeners to the panel.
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

public final class PlaylistClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public PlaylistClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing opens for a local video, a missing download config or a single-episode config.
        if (PlayerActivity.getDownloadController(activity).watchProgress.isLocal() || PlayerActivity.getDownloadController(activity).downloadConfig == null) {
            return;
        }
        if (PlayerActivity.getDownloadController(activity).downloadConfig.isSingleEpisode()) {
            return;
        }
        PlayerActivity.setControlBarVisible(activity, false);
        PlayerActivity.setLockButtonVisible(activity, false);
        PlaylistPanel playlistPanel = PlayerActivity.getPlaylistPanel(activity);
        View popupView = LayoutInflater.from(playlistPanel.host.getContext()).inflate(LayoutIds.player_playlist, null);
        playlistPanel.layout = (LinearLayout) popupView.findViewById(ViewIds.palyer_playlist_layout);
        Turple screenSize = playlistPanel.host.getScreenSize();
        // The width is two fifths of the first screen-size value and the height is the full second
        // value; a 1280 by 720 result gives a 512 by 720 popup.
        playlistPanel.popupWindow = new PopupWindow(popupView, (int) ((((Integer) screenSize.getFirst()).intValue() * 2.0f) / 5.0f), ((Integer) screenSize.getSecond()).intValue());
        // Focusable and touchable so the popup takes input while it is shown.
        playlistPanel.popupWindow.setFocusable(true);
        playlistPanel.popupWindow.setTouchable(true);
        playlistPanel.layout.setOnKeyListener(new PlaylistKeyListener(playlistPanel));
        playlistPanel.popupWindow.setOnDismissListener(new PlaylistDismissListener(playlistPanel));
        ListView listView = (ListView) popupView.findViewById(ViewIds.playlist);
        if (playlistPanel.host.getAlbum() != null) {
            playlistPanel.adapter.setAlbum(playlistPanel.host.getAlbum());
        }
        if (playlistPanel.host != null) {
            playlistPanel.adapter.setCurrentVideo(playlistPanel.host.getCurrentVideo());
        }
        listView.setAdapter(playlistPanel.adapter);
        // Index of the episode currently playing, or the list size if none matches
        int current = 0;
        int i = 0;
        // With episodes A, B and C and C playing, the loop stops at i 2, so current is 2; current
        // always equals i.
        while (i < playlistPanel.host.getAlbum().episodes.size()) {
            if (((PlayParams) playlistPanel.host.getAlbum().episodes.get(i)).id.equals(playlistPanel.host.getCurrentVideo().getPlayParams().id)) {
                break;
            }
            current++;
            i++;
        }
        // setSelection scrolls the list so the playing episode is in view.
        listView.setSelection(current);
        listView.setOnItemClickListener(new PlaylistItemClickListener(playlistPanel));
        ((ImageButton) popupView.findViewById(ViewIds.btn_close)).setOnClickListener(new PlaylistCloseListener(playlistPanel));
        // The panel docks at the right edge.
        playlistPanel.popupWindow.showAtLocation(playlistPanel.host.getRootView(), Gravity.RIGHT, 0, 0);
    }
}
