/*
 * Receives player playback events and reflects them in the activity's views. Buffering percentages
 * feed the prepare and cache overlays. Preparation sets the seek bar range and total time and may
 * show the resolution guide. Progress ticks move the seek bar and time labels, and completion
 * either plays the next episode or stops the player and finishes the activity.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.player.TaskHandler;

public final class PlayerControlListener implements PlaybackControls {
    final PlayerActivity activity;

    public PlayerControlListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        PrepareProgressView prepareProgressView = PlayerActivity.getPrepareProgressView(this.activity);
        prepareProgressView.cachedPercent = percent;
        prepareProgressView.updateHint();
        CacheOverlay cacheOverlay = PlayerActivity.getCacheOverlay(this.activity);
        // The cache overlay's percentage is updated only while it is visible; the prepare view is
        // updated every time.
        if (cacheOverlay.visible) {
            cacheOverlay.cachedPercent = percent;
            cacheOverlay.updateCacheText();
        }
    }

    @Override
    public final void onError(int code) {
        PlayerActivity.showError(this.activity, code);
    }

    @Override
    public final void onPrepared(int duration) {
        PlayerActivity.setDuration(this.activity, duration);
        PlayerActivity.setProgressUpdating(this.activity, true);
        PlayerActivity.getCacheOverlay(this.activity).hide();
        PrepareProgressView prepareProgressView = PlayerActivity.getPrepareProgressView(this.activity);
        prepareProgressView.getClass().getName();
        prepareProgressView.hide();
        if (PlayerActivity.getFullscreenButtonController(this.activity) != null) {
            FullscreenButtonController fullNew = PlayerActivity.getFullscreenButtonController(this.activity);
            // The video's own size is kept as lastWidth and lastHeight, the size
            // FullscreenToggleClickListener returns to when leaving fullscreen, and setting
            // isPortrait enables that toggle.
            fullNew.lastWidth = fullNew.controller.getVideoWidth();
            fullNew.lastHeight = fullNew.controller.getVideoHeight();
            fullNew.isPortrait = true;
        }
        PlayerActivity.getSeekBar(this.activity).setMax(duration);
        // On a fresh start at position 0 with the guide enabled, the guide is shown and playback
        // is paused with the button set to play; when resuming from a saved position above 0, the
        // guide is dismissed instead.
        if (PlayerActivity.isResolutionGuideEnabled(this.activity) && PlayerActivity.getDownloadController(this.activity).watchProgress.position == 0) {
            PlayerActivity.getResolutionGuideView(this.activity).setBackgroundResource(DrawableIds.resolution_select_guide);
            PlayerActivity.showResolutionGuide(this.activity);
            PlayerActivity.getPlayer(this.activity).pause();
            PlayerActivity.updatePlayButton(this.activity, false);
        } else if (PlayerActivity.isResolutionGuideEnabled(this.activity) && PlayerActivity.getDownloadController(this.activity).watchProgress.position > 0) {
            PlayerActivity.dismissResolutionGuide(this.activity);
        }
        // If the pause-pending flag is set, the player is paused and the flag is cleared.
        if (PlayerActivity.isPausePending(this.activity)) {
            PlayerActivity.getPlayer(this.activity).pause();
            PlayerActivity.clearPausePending(this.activity);
        }
        // The total is read back from the player, not taken from the callback argument, and is
        // also passed to the engine when the task handler holds a task.
        int timeMediaPlayer = PlayerActivity.getPlayer(this.activity).getDuration();
        TaskHandler taskHandler = PlayerActivity.getDownloadController(this.activity).taskHandler;
        if (taskHandler.task != null) {
            taskHandler.engine.setMediaTime(taskHandler.task, timeMediaPlayer);
        }
        PlayerActivity.getTotalTimeText(this.activity).setText(FormatUtils.formatDuration(timeMediaPlayer));
    }

    @Override
    public final void onCompletion() {
        if (PlayerActivity.getDownloadController(this.activity).hasNext()) {
            PlayerActivity.getDownloadController(this.activity).playNext();
            return;
        }
        if (PlayerActivity.getPlayer(this.activity) != null) {
            PlayerActivity.getPlayer(this.activity).stop();
            // Position -1 is stored when the last item ends, unlike the exit path, which stores
            // the current position.
            PlayerActivity.getDownloadController(this.activity).watchProgress.position = -1;
            PlayerActivity.setPlayer(this.activity, (VideoPlayer) null);
        }
        PlayerActivity.getPrepareProgressView(this.activity).stop();
        this.activity.finish();
        System.gc();
        PlayerActivity.onPlayerExit();
    }

    @Override
    public final void onProgress(int position, int duration) {
        // A duration of 0 leaves the last total time and seek bar maximum unchanged; for example,
        // position 5000 with duration 0 only updates the two time labels and the thumb.
        if (duration != 0) {
            PlayerActivity.getTotalTimeText(this.activity).setText(FormatUtils.formatDuration(duration));
            PlayerActivity.getSeekBar(this.activity).setMax(duration);
        }
        PlayerActivity.getCurrentTimeText(this.activity).setText(FormatUtils.formatDuration(position));
        PlayerActivity.getSeekTimeText(this.activity).setText(FormatUtils.formatDuration(position));
        // The thumb is set only when its progress differs, so an unchanged value is not set again
        // on each tick.
        if (PlayerActivity.getSeekBar(this.activity).getProgress() != position) {
            PlayerActivity.getSeekBar(this.activity).setProgress(position);
        }
    }

    @Override
    public final boolean isShowing() {
        // Controls count as showing if either a popup or the control bar is up.
        return PlayerActivity.isPopupShowing(this.activity) || PlayerActivity.isControlBarShowing(this.activity);
    }

    @Override
    public final void onBufferingStart() {
        getClass().getName();
        if (PlayerActivity.getPrepareProgressView(this.activity) != null) {
            PlayerActivity.getPrepareProgressView(this.activity).show();
        }
    }

    @Override
    public final void onBufferingEnd() {
        if (PlayerActivity.getPrepareProgressView(this.activity) != null) {
            PlayerActivity.getPrepareProgressView(this.activity).hide();
        }
    }

    @Override
    public final void onSeekComplete() {
        PlayerActivity.setProgressUpdating(this.activity, true);
    }
}
