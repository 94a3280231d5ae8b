/*
 * Carries out the error screen's three actions on the PlayerActivity through its static accessors.
 * onRetry rebuilds the session from the failed one's progress and album; onBack and onLocalPlay
 * both stop and drop the player, then finish the activity and signal the player exit.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

/**
 * Handles the error screen's retry, back and local play actions.
 */
public final class PlayerErrorActionListener implements ErrorActionListener {
    final PlayerActivity activity;

    public PlayerErrorActionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        PlayerActivity.getCacheOverlay(activity).hide();
        // Progress and album are read before the controller is replaced, as the old controller
        // cannot be reached after setDownloadController.
        MediaInfo watch = PlayerActivity.getDownloadController(activity).watchProgress;
        DownloadConfig download = PlayerActivity.getDownloadController(activity).downloadConfig;
        PlayerActivity.setDownloadController(activity, new DownloadController(activity, PlayerActivity.getTaskListener(activity)));
        PlayerActivity.getDownloadController(activity).start(watch, download);
        // The player is created after the new controller starts, and the fullscreen controller is
        // rebuilt because it is given the player being replaced.
        PlayerActivity.createPlayer(activity);
        PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
        // The cache overlay hidden at the start is shown again while the new task and the prepare
        // progress run.
        PlayerActivity.getCacheOverlay(activity).show();
        PlayerActivity.startTask(activity);
        PlayerActivity.getPrepareProgressView(activity).start();
    }

    @Override
    public final void onBack() {
        // Same exit as the exit button: the position is saved after stopping, before the player is
        // cleared.
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stop();
            PlayerActivity.getDownloadController(activity).watchProgress.position = PlayerActivity.getPlayer(activity).getCurrentPosition();
            PlayerActivity.setPlayer(activity, (VideoPlayer) null);
        }
        activity.finish();
        System.gc();
        PlayerActivity.onPlayerExit();
    }

    @Override
    public final void onLocalPlay() {
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stop();
            PlayerActivity.setPlayer(activity, (VideoPlayer) null);
        }
        // With no controller or progress, an empty search key is passed; otherwise the title is
        // used.
        if (PlayerActivity.getDownloadController(activity) == null || PlayerActivity.getDownloadController(activity).watchProgress == null) {
            PlayerActivity.goToYingyin(activity, "");
        } else {
            String searchKey = PlayerActivity.getDownloadController(activity).watchProgress.getTitle();
            StringBuilder sb = new StringBuilder("go2yingyin with search key:");
            sb.append(searchKey);
            // The title from watchProgress becomes the search key handed on.
            PlayerActivity.goToYingyin(activity, searchKey);
        }
        activity.finish();
        System.gc();
        PlayerActivity.onPlayerExit();
    }
}
