/*
 * Reacts to playback task events for the activity. When a stream or MP4 URL is ready, it creates
 * or replaces the player and plays from the saved position. When media is ready, changed or
 * restarted, it starts a fresh download controller, player and task. The fullscreen controller is
 * rebuilt after each player creation here so it wraps the current player.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class PlayerCallback implements PlayerListener {
    final PlayerActivity activity;

    public PlayerCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        PlayerActivity.refreshInfo(activity);
        CacheOverlay cacheOverlay = PlayerActivity.getCacheOverlay(activity);
        cacheOverlay.nameText.setText(cacheOverlay.activity.getCurrentVideo().getName());
    }

    @Override
    public final void onStop() {
        PlayerActivity.getCacheOverlay(activity).infoText.setText(StringIds.player_parse);
    }

    @Override
    public final void onStreamUrlReady(String url) {
        PlayerActivity.onTaskReady(activity);
        new StringBuilder("onTaskPlay ").append(url);
        // Playback starts only when a keyguard manager exists and the lock screen is not
        // restricting input; otherwise the URL is left unplayed and the overlay is untouched.
        if (PlayerActivity.getKeyguardManager(activity) != null && !PlayerActivity.getKeyguardManager(activity).inKeyguardRestrictedInputMode()) {
            // An existing player is reused; a new player, along with a fullscreen controller bound
            // to it, is made only when none exists.
            if (PlayerActivity.getPlayer(activity) == null) {
                PlayerActivity.createPlayer(activity);
                PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
            }
            try {
                PlayerActivity.getPlayer(activity).reset();
                // Playback resumes at watchProgress.position, which the stop paths in this file
                // and ExitClickListener record before the player goes away.
                PlayerActivity.getPlayer(activity).play(url, PlayerActivity.getDownloadController(activity).watchProgress.position);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from reset or play is shown as error code 100, and onPlayStarted
                // below still runs.
                PlayerActivity.showError(activity, 100);
            }
            PlayerActivity.getCacheOverlay(activity).onPlayStarted();
        }
    }

    @Override
    public final void onError(int errorCode) {
        new StringBuilder("onTaskError ").append(errorCode);
        PlayerActivity.showError(activity, errorCode);
    }

    @Override
    public final void onMediaReady(MediaInfo watch, DownloadConfig download) {
        // The outgoing player's position is saved on the current watch progress before its
        // download controller is released.
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stop();
            PlayerActivity.getDownloadController(activity).watchProgress.position = PlayerActivity.getPlayer(activity).getCurrentPosition();
        }
        PlayerActivity.getDownloadController(activity).release();
        PlayerActivity.getPlaylistPanel(activity).release();
        PlayerActivity.getResolutionPopup(activity).dismiss();
        PlayerActivity.getPrepareProgressView(activity).stop();
        // A new download controller is built with the activity's task listener and started with
        // the incoming media and config.
        PlayerActivity.setDownloadController(activity, new DownloadController(activity, PlayerActivity.getTaskListener(activity)));
        PlayerActivity.getDownloadController(activity).start(watch, download);
        PlayerActivity.createPlayer(activity);
        PlayerActivity.getCacheOverlay(activity).show();
        // The fullscreen controller is rebuilt after createPlayer so it wraps the new player
        // rather than the stopped one.
        PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
        PlayerActivity.getPrepareProgressView(activity).start();
        PlayerActivity.refreshInfo(activity);
        PlayerActivity.startTask(activity);
    }

    @Override
    public final void onMediaChanged(MediaInfo watch, DownloadConfig download) {
        // Runs the same teardown and restart as onMediaReady, step for step.
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stop();
            PlayerActivity.getDownloadController(activity).watchProgress.position = PlayerActivity.getPlayer(activity).getCurrentPosition();
        }

        PlayerActivity.getDownloadController(activity).release();
        PlayerActivity.getPlaylistPanel(activity).release();
        PlayerActivity.getResolutionPopup(activity).dismiss();
        PlayerActivity.getPrepareProgressView(activity).stop();
        PlayerActivity.setDownloadController(activity, new DownloadController(activity, PlayerActivity.getTaskListener(activity)));
        PlayerActivity.getDownloadController(activity).start(watch, download);
        PlayerActivity.createPlayer(activity);
        PlayerActivity.getCacheOverlay(activity).show();
        PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
        PlayerActivity.getPrepareProgressView(activity).start();
        PlayerActivity.refreshInfo(activity);
        PlayerActivity.startTask(activity);
    }

    @Override
    public final void onRestart() {
        PlayerActivity.getCacheOverlay(activity).hide();
        // Unlike the media callbacks, restart keeps the current watch progress and download config
        // and builds a new controller around them, without releasing the old controller or
        // stopping the player first.
        MediaInfo watch = PlayerActivity.getDownloadController(activity).watchProgress;
        DownloadConfig download = PlayerActivity.getDownloadController(activity).downloadConfig;
        PlayerActivity.setDownloadController(activity, new DownloadController(activity, PlayerActivity.getTaskListener(activity)));
        PlayerActivity.getDownloadController(activity).start(watch, download);
        PlayerActivity.createPlayer(activity);
        PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
        PlayerActivity.getCacheOverlay(activity).show();
        PlayerActivity.startTask(activity);
        PlayerActivity.getPrepareProgressView(activity).start();
    }

    @Override
    public final void onUrlReady(String url) {
        PlayerActivity.onTaskReady(activity);
        new StringBuilder("onPlayMP4 ").append(url);
        if (PlayerActivity.getKeyguardManager(activity) != null && !PlayerActivity.getKeyguardManager(activity).inKeyguardRestrictedInputMode()) {
            // A new PlayMp4Task replaces the player on every call, even if one exists, and the
            // fullscreen controller is rebuilt around it.
            PlayerActivity.setPlayer(activity, new PlayMp4Task(activity, PlayerActivity.getPlayerListener(activity)));
            PlayerActivity.setFullscreenButtonController(activity, new FullscreenButtonController(PlayerActivity.getFullscreenButton(activity), PlayerActivity.getPlayer(activity)));
            if (PlayerActivity.getPlayer(activity) != null) {
                PlayerActivity.getPlayer(activity).reset();
                PlayerActivity.getPlayer(activity).play(url, PlayerActivity.getDownloadController(activity).watchProgress.position);
            }
            PlayerActivity.getCacheOverlay(activity).onPlayStarted();
        }
    }

    @Override
    public final void onResume() {
        // Resuming only marks the task ready; no player is created or restarted here.
        PlayerActivity.onTaskReady(activity);
    }
}
