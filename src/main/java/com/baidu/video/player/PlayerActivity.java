/*
 * Hosts video playback: onCreate builds the views, listeners and helper controllers, rebuilds the
 * album and video from the intent's "album" and "video" bundles, then starts a DownloadController
 * session and a player for that video. The listener and helper objects hold only a reference to
 * the activity and reach its private state through the static get and set pairs below, so those
 * accessors are how touch handling, playback callbacks and overlays share flags such as locked,
 * seekingByGesture and progressUpdating. The playback position lives on the controller's
 * watchProgress, in seconds, and switches to milliseconds while a PlayMp4Task plays. onDestroy
 * converts it back, then saves brightness and progress and releases every helper.
 */
package com.baidu.video.player;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.*;

/**
 * The player screen. It reads the "album" and "video" bundles PlayerLauncher puts in the intent,
 * runs one DownloadController per played video and keeps the views and flags the player's
 * listeners reach through the static accessors below.
 */
public class PlayerActivity extends Activity {
	/** What PlayerLauncher was last given: episode and resolution lists do not travel in the bundles. */
	static DownloadConfig launchedAlbum;
	/**
	 * Used by readVideo to restore items and selected, which the bundle does not carry, when the
	 * bundle's id equals this video's id.
	 */
	static MediaInfo launchedVideo;
	/**
	 * Replaced only through setDownloadController, which releases the previous session.
	 * refreshInfo, prepareSwitch, startTask and onDestroy dereference it without a null check, so
	 * onCreate sets it before any of them runs.
	 */
	private DownloadController downloadController;
	/**
	 * Null until createPlayer runs and again after onDestroy releases it; the methods here check
	 * it for null before each use.
	 */
	private VideoPlayer player;
	private Handler handler;
	private CacheOverlay cacheOverlay;
	private PrepareProgressView prepareProgressView;
	private PlaylistPanel playlistPanel;
	private ResolutionPopup resolutionPopup;
	private BrightnessController brightnessController;
	private VolumeController volumeController;
	private FullscreenButtonController fullscreenButtonController;
	private PlayerScreenSize screenSize;
	private PlayerListener taskListener;
	private PlaybackControls playerListener;
	private KeyguardManager keyguardManager;
	private AudioManager audioManager;
	private GestureDetector gestureDetector;
	private View fullscreenButton, topBar, bottomBar, overlayView, overlayContainer;
	private ImageView lockButton, favoriteButton, playButton;
	private SeekBar seekBar;
	private TextView totalTimeText, currentTimeText, seekTimeText, gestureHintView, titleText;
	/**
	 * The value -1 marks these as unset. onTouchEvent puts lastTouchY back to -1 on each finger
	 * lift, so the next gesture starts without a previous point.
	 */
	private int savedVolume, lastTouchY = -1, lastSeekPosition = -1, seekPosition = -1, duration = -1;
	/**
	 * The time of the current seek gesture; when the finger lifts it is copied to lastGestureTime.
	 */
	private long gestureTime, lastGestureTime;
	/**
	 * adjustingLevel and seekingByGesture are set by the gesture callbacks through
	 * startLevelAdjust and startGestureSeek and cleared together on ACTION_UP.
	 */
	private boolean favorite, locked, gestureEnabled, adjustingLevel, seekingByGesture, overlayShown;
	/**
	 * positionInMs gives the unit of watchProgress.position: true means milliseconds, false
	 * seconds. Only setPlayer flips it, and onDestroy reads it to turn the position back into
	 * seconds.
	 */
	private boolean resolutionGuideEnabled, pausePending, progressUpdating, positionInMs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the title feature to be requested before setContentView. The flags hide
		// the status bar and keep the display lit while the video plays.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(LayoutIds.player);
		handler = new ControlsHandler(this);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The music stream volume at start, kept so other code can read it through getSavedVolume.
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		gestureEnabled = AppPrefsProvider.getInstance(this).isGestureEnabled();
		// Defaults to true. dismissResolutionGuide writes false under the same key, so the guide
		// appears only until it is first closed.
		resolutionGuideEnabled = getSharedPreferences("application", MODE_PRIVATE).getBoolean("resolution_guide", true);
		screenSize = new PlayerScreenSize(this);
		taskListener = new PlayerCallback(this);
		playerListener = new PlayerControlListener(this);
		// Wraps this activity for the overlay and popup helpers built below. The last step of
		// onCreate uses it to schedule the first showing of the controls.
		PlayerActivityHost host = new PlayerActivityHost(this, (byte) 0);

		topBar = findViewById(ViewIds.top_bar);
		bottomBar = findViewById(ViewIds.bottom_bar);
		titleText = (TextView) findViewById(ViewIds.play_title_info_name);
		lockButton = (ImageView) findViewById(ViewIds.lock_screen);
		favoriteButton = (ImageView) findViewById(ViewIds.btn_like);
		playButton = (ImageView) findViewById(ViewIds.btn_playpause);
		fullscreenButton = findViewById(ViewIds.btn_fullscreen);
		seekBar = (SeekBar) findViewById(ViewIds.mediacontroller_progress);
		totalTimeText = (TextView) findViewById(ViewIds.time);
		currentTimeText = (TextView) findViewById(ViewIds.time_current);
		seekTimeText = (TextView) findViewById(ViewIds.time_current_big);
		gestureHintView = (TextView) findViewById(ViewIds.gestrue_bright_vol);
		overlayContainer = findViewById(ViewIds.player_main);
		overlayView = findViewById(ViewIds.btn_gesture_guide_close);

		lockButton.setOnClickListener(new LockClickListener(this));
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		fullscreenButton.setOnClickListener(new FullscreenToggleClickListener(this));
		findViewById(ViewIds.btn_back).setOnClickListener(new ExitClickListener(this));
		findViewById(ViewIds.btn_bright).setOnClickListener(new BrightnessClickListener(this));
		// The volume controller is both a click listener and a field, so onDestroy can dismiss its
		// popup.
		findViewById(ViewIds.btn_voice).setOnClickListener(volumeController = new VolumeController(this, audioManager));
		findViewById(ViewIds.btn_episode).setOnClickListener(new PlaylistClickListener(this));
		findViewById(ViewIds.btn_resolutionSelect).setOnClickListener(new ResolutionClickListener(this));
		findViewById(ViewIds.btn_download).setOnClickListener(new PlayerDownloadClickListener(this));
		// Next and previous episode share one listener class, told apart by a step of +1 or -1.
		findViewById(ViewIds.btn_next).setOnClickListener(new EpisodeClickListener(this, 1));
		findViewById(ViewIds.btn_last).setOnClickListener(new EpisodeClickListener(this, -1));
		overlayView.setOnClickListener(new ControlsResetClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));

		// The overlay helpers are built before the bundles are read because the session start
		// below shows the cache overlay and the prepare progress.
		cacheOverlay = new CacheOverlay(host);
		cacheOverlay.listener = new PlayerErrorActionListener(this);
		prepareProgressView = new PrepareProgressView(host);
		brightnessController = new BrightnessController(host);
		resolutionPopup = new ResolutionPopup(host);
		resolutionPopup.dismissListener = new ControlsShowAgainListener(this);
		playlistPanel = new PlaylistPanel(host);
		playlistPanel.dismissListener = new ControlsShowListener(this);

		Bundle videoBundle = getIntent().getBundleExtra("video");
		Bundle albumBundle = getIntent().getBundleExtra("album");
		// readAlbum runs first and itself calls readVideo for its nested "current" bundle. Both
		// copy lists from the statics set by launched, and only when the ids match.
		DownloadConfig album = readAlbum(albumBundle);
		MediaInfo video = readVideo(videoBundle);
		// The button shows the stored favourite state, as the detail page does; a launch builds a fresh album.
		DownloadConfig stored = album == null ? null : VideoDetailPresenter.findStored(album.id);
		// With a stored record, its flag wins even over a bundle that says true. With no stored
		// record the bundle's flag is used, and a null album gives false.
		favorite = stored != null ? stored.favorite : album != null && album.favorite;
		favoriteButton.setImageResource(favorite ? DrawableIds.like_like : DrawableIds.like_dislike);
		// Order matters. The controller must exist before createPlayer, because setPlayer reads
		// its watchProgress to convert the position unit. It must also exist before refreshInfo
		// and startTask, which dereference it.
		downloadController = new DownloadController(this, taskListener);
		downloadController.start(video, album);
		createPlayer(this);
		// Built after createPlayer because it takes the player that now exists.
		fullscreenButtonController = new FullscreenButtonController(fullscreenButton, player);
		cacheOverlay.show();
		refreshInfo(this);
		startTask(this);
		prepareProgressView.start();
		host.showControlsDelayed();
	}

	/**
	 * Called before the activity starts, so readAlbum and readVideo can restore episodes and items
	 * for the same id. The references stay in the static fields until the next call.
	 */
	public static void launched(DownloadConfig album, MediaInfo video) {
		launchedAlbum = album;
		launchedVideo = video;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The end of a gesture hides the level hint and lets the next one start afresh.
			lastTouchY = -1;
			adjustingLevel = false;
			// Only a seek gesture records its end: its time and position become the last ones,
			// readable through getLastGestureTime and getLastSeekPosition.
			if (seekingByGesture) {
				seekingByGesture = false;
				lastGestureTime = gestureTime;
				lastSeekPosition = seekPosition;
				seekTimeText.setVisibility(View.GONE);
			}
			gestureHintView.setVisibility(View.GONE);
		}
		// The detector gets every event, including the ACTION_UP handled above. The activity's own
		// handling runs only when the detector does not consume the event.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Back behaves as the top bar's back button, called with a null view.
		new ExitClickListener(this).onClick(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null && player.isPlaying()) {
			player.pause();
			// Records whether the pause came while the player was playing but not yet prepared;
			// clearPausePending resets it.
			pausePending = !player.isPrepared();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving by any way stops playback and stores the position with the album and video.
		if (player != null) {
			// The position is read after stop but before release, since the player is dropped
			// right after.
			player.stop();
			downloadController.watchProgress.position = player.getCurrentPosition();
			player.release();
			player = null;
		}
		// Integer division back to seconds. For example, a PlayMp4Task stopped at 125999 ms leaves
		// 125; a zero or negative position is left as it is.
		if (positionInMs && downloadController.watchProgress.position > 0) {
			downloadController.watchProgress.position /= 1000;
		}
		// commit writes the brightness synchronously, before the activity is gone.
		getSharedPreferences("application", MODE_PRIVATE).edit().putInt("bright_value", brightnessController.brightness).commit();
		// Progress is saved before release, while the controller still holds watchProgress.
		downloadController.saveProgress();
		downloadController.release();
		playlistPanel.release();
		resolutionPopup.dismiss();
		brightnessController.hidePopup();
		volumeController.dismiss();
		// Removes every pending post on the handler so none runs against the views of a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** The album as PlayerLauncher put it in the "album" bundle, with the launched album's episodes. */
	static DownloadConfig readAlbum(Bundle b) {
		// With no "album" bundle there is no album: onCreate then shows the favourite button as
		// off and passes a null album to the controller.
		if (b == null) {
			return null;
		}
		DownloadConfig album = new DownloadConfig();
		album.id = b.getString("id");
		album.refer = b.getString("refer");
		album.listId = b.getString("listid");
		album.listName = b.getString("listname");
		album.image = b.getString("image");
		album.rating = b.getFloat("rating");
		album.site = b.getString("site");
		album.year = b.getString("year");
		album.type = b.getInt("type");
		// The nested "current" bundle is parsed by readVideo, the same reader used for the
		// top-level video.
		album.current = (PlayParams) readVideo(b.getBundle("current"));
		album.newest = b.getString("newest");
		album.hasNew = b.getBoolean("havenew");
		album.isFinish = b.getBoolean("isfinish");
		album.push = b.getBoolean("push");
		album.inHistoryList = b.getBoolean("inHistoryList");
		album.favorite = b.getBoolean("favorite");
		// String.valueOf makes the comparison null-safe. Two null ids both become "null" and count
		// as a match, so a launched album with no id fills in a bundle that has none.
		if (launchedAlbum != null && String.valueOf(album.id).equals(String.valueOf(launchedAlbum.id))) {
			album.title = launchedAlbum.title;
			album.url = launchedAlbum.url;
			album.sourceType = launchedAlbum.sourceType;
			album.actor = launchedAlbum.actor;
			album.presenter = launchedAlbum.presenter;
			album.genre = launchedAlbum.genre;
			album.setEpisodes(launchedAlbum.episodes);
		}
		return album;
	}

	/** The video as MediaInfo.toBundle wrote it: a file of the device's list (with its path) or online params, a download's file among them. */
	static MediaInfo readVideo(Bundle b) {
		if (b == null) {
			return null;
		}
		MediaInfo video;
		// A "path" key selects a local file with its size; without it the bundle is read as online
		// play params.
		if (b.getString("path") != null) {
			video = new VideoFileInfo(b.getString("path"), b.getLong("size"));
		} else {
			PlayParams p = new PlayParams();
			p.id = b.getString("id");
			p.index = b.getString("index");
			p.type = b.getInt("type");
			p.pageUrl = b.getString("pageUrl");
			p.tvId = b.getString("tvId");
			p.displayName = b.getString("displayName");
			p.duration = b.getInt("duration");
			p.filePath = b.getString("filePath");
			// Items and selected are copied only for a non-null id equal to the launched video's
			// id; otherwise they stay as the new PlayParams has them.
			if (launchedVideo instanceof PlayParams && p.id != null && p.id.equals(((PlayParams) launchedVideo).id)) {
				p.items = ((PlayParams) launchedVideo).items;
				p.selected = ((PlayParams) launchedVideo).selected;
			}
			video = p;
		}
		// Filled after either branch, so a local file and online params take title, url, image,
		// episode and position from the same keys.
		video.title = b.getString("title");
		video.url = b.getString("url");
		video.imageUrl = b.getString("image");
		video.episode = b.getString("episode");
		video.position = b.getInt("position");
		return video;
	}

	public static DownloadController getDownloadController(PlayerActivity a) { return a.downloadController; }
	/** A replaced session is released, so it no longer watches the network and SD card. */
	public static void setDownloadController(PlayerActivity a, DownloadController c) {
		// Setting the same controller again leaves it running; only a different one releases the
		// old session.
		if (a.downloadController != null && a.downloadController != c) {
			a.downloadController.release();
		}
		a.downloadController = c;
	}

	public static VideoPlayer getPlayer(PlayerActivity a) { return a.player; }

	public static void setPlayer(PlayerActivity a, VideoPlayer p) {
		// As with the controller, only a different player releases the old one, so setting the
		// same player twice is harmless.
		if (a.player != null && a.player != p) {
			a.player.release();
		}
		a.player = p;
		// With no controller or no watchProgress the unit flag is left unchanged, since there is
		// no position to convert.
		MediaInfo video = a.downloadController == null ? null : a.downloadController.watchProgress;
		// Stored positions are seconds; PlayMp4Task counts milliseconds while it plays.
		if (p != null && (p instanceof PlayMp4Task) != a.positionInMs && video != null) {
			a.positionInMs = !a.positionInMs;
			// For example, switching to a PlayMp4Task with position 90 gives 90000, and switching
			// back to another player gives 90 again. A second PlayMp4Task in a row changes
			// nothing, because the flag already matches. A zero or negative position is kept
			// unchanged.
			video.position = video.position <= 0 ? video.position : a.positionInMs ? video.position * 1000 : video.position / 1000;
		}
	}

	/** The default player: the native core stand-in, which takes every kind of URL. */
	public static void createPlayer(PlayerActivity a) { setPlayer(a, new NativePlayerCore(a, a.playerListener)); }
	public static Handler getHandler(PlayerActivity a) { return a.handler; }
	public static CacheOverlay getCacheOverlay(PlayerActivity a) { return a.cacheOverlay; }
	public static PrepareProgressView getPrepareProgressView(PlayerActivity a) { return a.prepareProgressView; }
	public static PlaylistPanel getPlaylistPanel(PlayerActivity a) { return a.playlistPanel; }
	public static ResolutionPopup getResolutionPopup(PlayerActivity a) { return a.resolutionPopup; }
	public static BrightnessController getBrightnessController(PlayerActivity a) { return a.brightnessController; }
	public static VolumeController getVolumeController(PlayerActivity a) { return a.volumeController; }
	public static FullscreenButtonController getFullscreenButtonController(PlayerActivity a) { return a.fullscreenButtonController; }
	public static void setFullscreenButtonController(PlayerActivity a, FullscreenButtonController c) { a.fullscreenButtonController = c; }
	public static View getFullscreenButton(PlayerActivity a) { return a.fullscreenButton; }
	public static PlayerScreenSize getScreenSize(PlayerActivity a) { return a.screenSize; }
	public static PlayerListener getTaskListener(PlayerActivity a) { return a.taskListener; }
	public static PlaybackControls getPlayerListener(PlayerActivity a) { return a.playerListener; }
	public static KeyguardManager getKeyguardManager(PlayerActivity a) { return a.keyguardManager; }
	public static AudioManager getAudioManager(PlayerActivity a) { return a.audioManager; }
	public static int getSavedVolume(PlayerActivity a) { return a.savedVolume; }
	public static DownloadController getFavoriteManager(PlayerActivity a) { return a.downloadController; }
	public static SeekBar getSeekBar(PlayerActivity a) { return a.seekBar; }
	public static TextView getTotalTimeText(PlayerActivity a) { return a.totalTimeText; }
	public static TextView getCurrentTimeText(PlayerActivity a) { return a.currentTimeText; }
	public static TextView getSeekTimeText(PlayerActivity a) { return a.seekTimeText; }
	public static View getSeekHintView(PlayerActivity a) { return a.seekTimeText; }
	public static TextView getGestureHintView(PlayerActivity a) { return a.gestureHintView; }
	public static View getResolutionGuideView(PlayerActivity a) { return a.overlayView; }
	public static View getOverlayContainer(PlayerActivity a) { return a.overlayContainer; }
	public static View getOverlayView(PlayerActivity a) { return a.overlayView; }
	public static ImageView getLockButton(PlayerActivity a) { return a.lockButton; }
	public static ImageView getFavoriteButton(PlayerActivity a) { return a.favoriteButton; }

	/** Shows or hides the title and control bars. */
	public static void setControlBarVisible(PlayerActivity a, boolean visible) {
		// GONE rather than INVISIBLE, so hidden bars take no layout space.
		int v = visible ? View.VISIBLE : View.GONE;
		a.topBar.setVisibility(v);
		a.bottomBar.setVisibility(v);
	}

	/** The lock button and its word, in the frame they share, show and hide together. */
	public static void setLockButtonVisible(PlayerActivity a, boolean visible) {
		a.lockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		((View) a.lockButton.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * The bottom bar alone stands for both bars, since setControlBarVisible always sets them
	 * together.
	 */
	public static boolean isControlBarShowing(PlayerActivity a) { return a.bottomBar.getVisibility() == View.VISIBLE; }
	public static void updatePlayButton(PlayerActivity a, boolean playing) { a.playButton.setSelected(playing); }

	public static void showError(PlayerActivity a, int code) {
		int text;
		// Codes 3 to 6 have their own messages; any other code, such as 0 or 7, gets the generic
		// one. For example, code 4 shows the network error.
		switch (code) {
		case 3: text = StringIds.player_error_sniffer_fail; break;
		case 4: text = StringIds.player_error_net; break;
		case 5: text = StringIds.player_error_sdcard; break;
		case 6: text = StringIds.player_error_invalid_path; break;
		default: text = StringIds.player_error_other; break;
		}
		if (a.player != null) {
			a.player.stop();
			// As ExitClickListener does: the play that goes on after the prompt (PlayerCallback.onPause) starts here.
			if (a.player.getUrl() != null) {
				a.downloadController.watchProgress.position = a.player.getCurrentPosition();
			}
		}
		// The overlay is shown with its caching layout hidden and its error layout visible.
		// errorShown marks this until onTaskReady clears it.
		a.prepareProgressView.stop();
		a.cacheOverlay.show();
		a.cacheOverlay.cacheLayout.setVisibility(View.GONE);
		a.cacheOverlay.errorLayout.setVisibility(View.VISIBLE);
		a.cacheOverlay.errorText.setText(text);
		a.cacheOverlay.errorShown = true;
	}

	/** Puts the title of the current video in the top bar. */
	public static void refreshInfo(PlayerActivity a) {
		MediaInfo video = a.downloadController.watchProgress;
		// An empty title is shown when the controller has no watchProgress.
		a.titleText.setText(video == null ? "" : video.getTitle());
		// A download's known length shows before the player has measured it.
		if (video instanceof PlayParams && ((PlayParams) video).duration > 0) {
			a.totalTimeText.setText(FormatUtils.formatDuration(((PlayParams) video).duration));
		}
	}

	/** The controller has a URL for the player: the caching screen may give way to the player. */
	public static void onTaskReady(PlayerActivity a) {
		// Clears the error mark set by showError and shows the play button as playing.
		a.cacheOverlay.errorShown = false;
		updatePlayButton(a, true);
	}

	/**
	 * Delegates the actual start of the session's task to the controller.
	 */
	public static void startTask(PlayerActivity a) { a.downloadController.startTask(); }

	/** Before a resolution switch the position of the playing video is kept for the new one. */
	public static void prepareSwitch(PlayerActivity a) {
		// The popup closes first. Copying the current position means the new resolution resumes
		// where the old one was, not at the stored position.
		a.resolutionPopup.dismiss();
		if (a.player != null) {
			a.downloadController.watchProgress.position = a.player.getCurrentPosition();
		}
	}

	/** The guide covers the video until a tap on it closes it (ControlsResetClickListener). */
	public static void showResolutionGuide(PlayerActivity a) {
		// Shown VISIBLE here and hidden as INVISIBLE on dismiss, so the overlay keeps its place in
		// the layout between the two.
		a.overlayView.setVisibility(View.VISIBLE);
		a.overlayShown = true;
	}

	public static void dismissResolutionGuide(PlayerActivity a) {
		// Besides hiding the overlay, this turns the guide off both for this screen and, through
		// the preference, for later launches.
		a.overlayView.setVisibility(View.INVISIBLE);
		a.overlayShown = false;
		a.resolutionGuideEnabled = false;
		a.getSharedPreferences("application", MODE_PRIVATE).edit().putBoolean("resolution_guide", false).commit();
	}

	/** The guide overlay was closed: it is not shown again and playback goes on. */
	public static void onOverlayHidden(PlayerActivity a) {
		dismissResolutionGuide(a);
		// Playback resumes only if the player is prepared, and the play button then shows whether
		// it really plays.
		if (a.player != null && a.player.isPrepared()) {
			a.player.start();
			updatePlayButton(a, a.player.isPlaying());
		}
	}

	/** Opens the in-app browser searching for the title. */
	public static void goToYingyin(PlayerActivity a, String title) {
		Intent intent = new Intent(a, com.baidu.video.browser.BrowserHomeActivity.class);
		// The title travels under the "searchKey" extra.
		intent.putExtra("searchKey", title);
		a.startActivity(intent);
	}

	/** Called whenever a player screen goes away: playback leaves no hidden state behind. */
	public static void onPlayerExit() {
	}

	public static void startGestureSeek(PlayerActivity a) {
		// Clearing progressUpdating as the gesture starts keeps the regular progress display from
		// overwriting the position being dragged.
		a.seekingByGesture = true;
		setProgressUpdating(a, false);
	}

	public static void startLevelAdjust(PlayerActivity a) { a.adjustingLevel = true; }
	public static void clearPausePending(PlayerActivity a) { a.pausePending = false; }
	public static void setProgressUpdating(PlayerActivity a, boolean updating) { a.progressUpdating = updating; }
	public static boolean isProgressUpdating(PlayerActivity a) { return a.progressUpdating; }
	public static void setDuration(PlayerActivity a, int duration) { a.duration = duration; }
	public static int getDuration(PlayerActivity a) { return a.duration; }
	/**
	 * A popup counts as showing while the playlist panel or the resolution popup holds a window,
	 * or while the brightness controller reports its own popup.
	 */
	public static boolean isPopupShowing(PlayerActivity a) { return a.playlistPanel.popupWindow != null || a.resolutionPopup.popupWindow != null || a.brightnessController.isPopupShowing(); }
	public static boolean isFavorite(PlayerActivity a) { return a.favorite; }
	public static void setFavorite(PlayerActivity a, boolean f) { a.favorite = f; }
	public static boolean isLocked(PlayerActivity a) { return a.locked; }
	public static void setLocked(PlayerActivity a, boolean l) { a.locked = l; }
	public static boolean isGestureEnabled(PlayerActivity a) { return a.gestureEnabled; }
	/** The bars are up, so a tap takes them down; level gestures wait until they are gone. */
	public static boolean isTitleBarDisabled(PlayerActivity a) { return isControlBarShowing(a); }
	public static boolean isAdjustingLevel(PlayerActivity a) { return a.adjustingLevel; }
	public static boolean isSeekingByGesture(PlayerActivity a) { return a.seekingByGesture; }
	public static boolean isOverlayShown(PlayerActivity a) { return a.overlayShown; }
	public static boolean isResolutionGuideEnabled(PlayerActivity a) { return a.resolutionGuideEnabled; }
	public static boolean isPausePending(PlayerActivity a) { return a.pausePending; }
	/**
	 * The gesture listener keeps the previous touch Y here; -1 means no point yet in this gesture.
	 */
	public static int getLastTouchY(PlayerActivity a) { return a.lastTouchY; }
	public static void setLastTouchY(PlayerActivity a, int y) { a.lastTouchY = y; }
	public static long getGestureTime(PlayerActivity a) { return a.gestureTime; }
	public static void setGestureTime(PlayerActivity a, long t) { a.gestureTime = t; }
	public static long getLastGestureTime(PlayerActivity a) { return a.lastGestureTime; }
	public static int getLastSeekPosition(PlayerActivity a) { return a.lastSeekPosition; }
	/**
	 * The position the current seek gesture aims at; on finger lift onTouchEvent copies it to
	 * lastSeekPosition.
	 */
	public static int getSeekPosition(PlayerActivity a) { return a.seekPosition; }
	public static void setSeekPosition(PlayerActivity a, int p) { a.seekPosition = p; }
}
