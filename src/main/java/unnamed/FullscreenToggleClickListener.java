/*
 * Switches the video between its own size and the full screen size when the fullscreen button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

public final class FullscreenToggleClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    public FullscreenToggleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PlayerActivity.getFullscreenButtonController(activity) != null) {
            FullscreenButtonController fullNew = PlayerActivity.getFullscreenButtonController(activity);
            // Acts only once isPortrait is set, which onPrepared does; the flag and icon flip only
            // if resize returns true, so a failed resize leaves the state unchanged.
            if (fullNew.isPortrait && fullNew.controller.resize(fullNew.isFullscreen ? fullNew.lastWidth : fullNew.screenWidth, fullNew.isFullscreen ? fullNew.lastHeight : fullNew.screenHeight)) {
                fullNew.isFullscreen = !fullNew.isFullscreen;
                fullNew.updateFullscreenIcon();
            }
        }
    }
}
