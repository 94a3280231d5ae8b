/*
 * Robolectric tests drive the player screen end to end, starting PlayerActivity either through
 * PlayerLauncher from a bare Activity or by tapping play on a VideoDetailActivity. Before
 * playback, each media URL is registered with ShadowMediaPlayer along with its duration and
 * prepare delay, so idling the main looper for virtual time moves the playback position. When the
 * player asks for a web page to be sniffed, the page's <video src> is read and handed back through
 * the sniffer's JavaScript bridge. The controller and from fields hold the current player and the
 * activity that started it, and each launch overwrites them. Assertions read views, toasts, stored
 * album and local-video rows, and download tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.sniffer.LocalSnifferActivity;
import com.baidu.video.ui.LocalActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.TimeUnit;

import apiserver.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Base address returned by the shared API server; every page and media URL the tests build is
	 * prefixed with it.
	 */
	private String base;
	/**
	 * Controller of the most recently built PlayerActivity; tests call destroy on it to run the
	 * player's leave path before they read stored history.
	 */
	private ActivityController<PlayerActivity> controller;
	/**
	 * Activity whose startActivity launched the current player; playFromDetail sets it to the
	 * detail page, so tests can read the history tip from it later.
	 */
	private Activity from;

	@Before
	public void setUp() throws Exception {
		// TaskService.downloadContext is cleared before every test, so no test starts with one set
		// by an earlier test.
		base = VideoApiServer.startShared();
		TaskService.downloadContext = null;
	}

	/** Starts the player the way the app does. */
	private PlayerActivity launch(DownloadConfig album, MediaInfo video) {
		// A plain set-up Activity acts as the caller, so the intent PlayerLauncher starts can be
		// captured from its shadow.
		from = Robolectric.buildActivity(Activity.class).setup().get();
		PlayerLauncher.launch(from, album, video);
		// Robolectric does not start activities by itself, so the intent the launcher started is
		// taken from the caller's shadow and the real PlayerActivity is built and set up from it.
		controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
		return controller.get();
	}

	/** Waits until the MP4 player has prepared url (or the error screen shows). */
	static VideoPlayer prepared(PlayerActivity a, String url) throws Exception {
		// Polls at most 100 times, 50 ms apart (about 5 s of wall time), and stops early once the
		// error view is shown; each round idles the main looper so callbacks posted by the player
		// run.
		for (int i = 0; i < 100 && !a.findViewById(ViewIds.player_error).isShown(); i++) {
			VideoPlayer p = PlayerActivity.getPlayer(a);
			// A round counts only when the player is a PlayMp4Task prepared for this exact URL; a
			// player still holding an earlier URL, or of another type, keeps the loop going.
			if (p instanceof PlayMp4Task && url.equals(p.getUrl()) && p.isPrepared()) {
				return p;
			}
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// After a timeout or an error the current player is returned anyway, so callers must
		// assert on its state rather than assume it prepared.
		return PlayerActivity.getPlayer(a);
	}

	/** Waits until the MP4 player plays url: a tap closes the resolution guide a first start shows. */
	static VideoPlayer playing(PlayerActivity a, String url) throws Exception {
		VideoPlayer p = prepared(a, url);
		// The guide shows only on a first start; when it is hidden no click is made, so calling
		// this repeatedly does no harm.
		if (a.findViewById(ViewIds.btn_gesture_guide_close).isShown()) {
			a.findViewById(ViewIds.btn_gesture_guide_close).performClick();
		}
		return p;
	}

	/** The device's decoder: the media at url is a video of 60 s; in a web page it finds none to prepare. */
	static String decodes(String url) throws Exception {
		// Opening a connection asks the server for the content type, and any text/ type is treated
		// as a page.
		boolean page = new URL(url).openConnection().getContentType().startsWith("text/");
		// A page gets a prepare delay of -1 and media gets 0; in ShadowMediaPlayer a negative
		// delay means prepare never completes, while zero prepares at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, page ? -1 : 0));
		return url;
	}

	/**
	 * The page sniffer the player started runs as in a browser: its page loads and the injected
	 * script reports the page's video address through the app's bridge. Returns that address.
	 */
	static String sniff(Activity player) throws Exception {
		// Idling first lets the player post the start of its sniffer before the started intent is
		// read.
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(player).getNextStartedActivity();
		LocalSnifferActivity sniffer = Robolectric.buildActivity(LocalSnifferActivity.class, intent).setup().get();
		// The page address the player asked to sniff, read from the same extra the player set.
		String page = intent.getStringExtra("LocalSnifferRefer");
		// Robolectric's WebView loads nothing, so onPageFinished is fired by hand to run the
		// sniffer's page-loaded step.
		shadowOf(sniffer.mWebView).getWebViewClient().onPageFinished(sniffer.mWebView, page);
		// The "\\A" delimiter makes Scanner return the whole body as one token; the regex captures
		// the first <video src="..."> value in it.
		Matcher video = Pattern.compile("<video src=\"([^\"]+)\"").matcher(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next());
		// find must succeed before group(1) is read; the bridge callback passes the address
		// through decodes, so the shadow decoder can prepare it once the player takes it.
		assertTrue(video.find());
		((SnifferJsBridge) shadowOf(sniffer.mWebView).getJavascriptInterface(LocalSnifferActivity.JS_BRIDGE)).callback(page, decodes(video.group(1)));
		return video.group(1);
	}

	/** Opens the detail page of a video as a home cell does, waits for it and taps its play button. */
	private PlayerActivity playFromDetail(String id, int type) throws Exception {
		// Carries the same extras a home cell passes, videoid and videoType; type 1 (film) and 2
		// (series) are used below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoid", id).putExtra("videoType", type);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		VideoDetailFragment f = (VideoDetailFragment) detail.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
		// Waits at most 250 rounds of 20 ms (5 s) until the fragment has loaded its data and shown
		// its scroll view; play is tapped only after this.
		for (int i = 0; i < 250 && !(f.isDataLoaded() && f.mScrollView.getVisibility() == View.VISIBLE); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// Stored so tests can read the detail page's history tip after the player is built.
		from = detail;
		detail.findViewById(ViewIds.play).performClick();
		// The player's intent comes from the detail activity's shadow, just as launch takes it
		// from its bare caller.
		controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
		return controller.get();
	}

	/**
	 * Builds a server video URL and registers it with the shadow decoder. For example, mp4("m1",
	 * 60000, 3000) gives base + "/video/m1.mp4", which lasts 60 s and prepares after 3 s of looper
	 * time.
	 */
	private String mp4(String name, int durationMs, int prepareMs) {
		String url = base + "/video/" + name + ".mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, prepareMs));
		return url;
	}

	/**
	 * A playable item whose URL is already registered with a prepare delay of 0; tests pass its
	 * config to launch as the album.
	 */
	private PlayParams video(String name, int durationMs) {
		return new PlayParams("short_video_", "测试视频", mp4(name, durationMs, 0), "");
	}

	/**
	 * Throws ClassCastException if the view with this id is not a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A touch gesture from (x0,y0) to (x1,y1) on the player screen; equal points make a tap. */
	private static void swipe(PlayerActivity a, float x0, float y0, float x1, float y1) {
		// All three events share one uptime stamp as their down time: down at t, move at t + 20
		// and up at t + 40.
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// When the start and end points are equal, the move event is skipped, so the gesture is a
		// plain tap.
		if (x0 != x1 || y0 != y1) {
			a.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
		}
		a.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
		// Idling lets anything the touch handling posted run before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Returns the first row of the album table; get(0) throws if no album has been stored yet.
	 */
	private DownloadConfig stored(Context c) {
		return new AlbumTable(DatabaseHelper.getInstance(c).getWritableDatabase()).queryAll().get(0);
	}

	@Test
	public void filmFromItsDetailPageIsSniffedAndTheGuidePausesItUntilTapped() throws Exception {
		// Detail page m1 as a film, type 1.
		PlayerActivity a = playFromDetail("m1", 1);
		assertEquals("长河落日", text(a, ViewIds.play_title_info_name));
		// The player prepares the sniffed address, but the resolution guide keeps it from playing
		// until the guide is closed.
		VideoPlayer player = prepared(a, sniff(a));
		View guide = a.findViewById(ViewIds.btn_gesture_guide_close);
		assertTrue(guide.isShown());
		assertFalse(player.isPlaying());
		assertFalse(a.findViewById(ViewIds.btn_playpause).isSelected());
		guide.performClick();
		assertTrue(player.isPlaying());
		assertTrue(a.findViewById(ViewIds.btn_playpause).isSelected());
		assertFalse(guide.isShown());
		// The preference defaults to true in this read, so reading false proves that closing the
		// guide wrote it.
		assertFalse(a.getSharedPreferences("application", 0).getBoolean("resolution_guide", true));
		// the film is its one part: back on its detail page, the tip names it so
		a.findViewById(ViewIds.btn_back).performClick();
		// Destroying the player runs its leave path, which writes the history the reopened detail
		// page reads.
		controller.destroy();
		playFromDetail("m1", 1);
		assertTrue(text(from, ViewIds.history_tip).startsWith("上次观看：第1段"));
	}

	/** Leaving the player while the film's page is sniffed stops the sniffer, which closes with no answer. */
	@Test
	public void leavingWhileThePageIsSniffedClosesTheSniffer() throws Exception {
		// The player starts the sniffer right after setup; idling below makes the started intent
		// available.
		PlayerActivity a = playFromDetail("m1", 1);
		ShadowLooper.idleMainLooper();
		LocalSnifferActivity sniffer = Robolectric.buildActivity(LocalSnifferActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The sniffer is built before the player leaves, so there is a live sniffer to close;
		// pause, stop and destroy follow the order of a real exit.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertTrue(sniffer.isFinishing());
	}

	@Test
	public void episodeIsMarkedAndContinuePlayFromDetailWithItsEpisodesOrHistoryResumesItAsTheNetworkPromptDoes() throws Exception {
		// Series t1 (type 2) is sniffed and played with the guide closed.
		PlayerActivity a = playFromDetail("t1", 2);
		playing(a, sniff(a));
		a.findViewById(ViewIds.btn_episode).performClick();
		ListView list = (ListView) PlayerActivity.getPlaylistPanel(a).popupWindow.getContentView().findViewById(ViewIds.playlist);
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.video_name);
		// The first playlist row, the episode now playing, is drawn in the marking color.
		assertEquals(0xFF058BFC, first.getCurrentTextColor());
		// Twenty seconds of looper time advance playback, so the saved position (stored in
		// seconds) is at least 20.
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		a.findViewById(ViewIds.btn_back).performClick();
		controller.destroy();
		assertTrue(stored(a).current.position >= 20);

		a = playFromDetail("t1", 2);
		assertEquals("大宅门后1", text(a, ViewIds.play_title_info_name));
		assertEquals("大宅门后1", text(a, ViewIds.chcheview_text_name));
		String url = sniff(a);
		// Reopening resumes from the saved 20 s, which the player reports in milliseconds.
		assertTrue(playing(a, url).getCurrentPosition() >= 20000);
		// continue play has the page's episodes: the playlist shows them with this one marked
		a.findViewById(ViewIds.btn_episode).performClick();
		list = (ListView) PlayerActivity.getPlaylistPanel(a).popupWindow.getContentView().findViewById(ViewIds.playlist);
		assertEquals(0xFF058BFC, ((TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.video_name)).getCurrentTextColor());

		// Ten more seconds of play bring the position past 30 s before the network changes.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Switching to Wi-Fi and then to mobile makes the player show its network error with a
		// prompt dialog.
		SettingsServicesTest.setNetwork(ConnectivityManager.TYPE_WIFI);
		SettingsServicesTest.setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertEquals(a.getString(StringIds.player_error_net), text(a, ViewIds.error_text_info));
		// The page's sources are known by now: the selected one plays again without a new sniff.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
		assertTrue(playing(a, url).getCurrentPosition() >= 30000);
		a.findViewById(ViewIds.btn_back).performClick();
		controller.destroy();

		// The play-history screen of the local menu; tapping its first row starts the player on
		// the same episode.
		VideoActivity history = LocalScreensTest.menu("播放记录");
		shadowOf((ListView) history.findViewById(ViewIds.list_view)).performItemClick(0);
		controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(history).getNextStartedActivity()).setup();
		a = controller.get();
		assertTrue(playing(a, sniff(a)).getCurrentPosition() >= 30000);
		// External storage must read as mounted before the download button can add a task.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a.findViewById(ViewIds.btn_download).performClick();
		a.findViewById(ViewIds.btn_back).performClick();
		controller.destroy();
		// The download task is keyed by the episode's page URL, read back from the stored album.
		VideoTask task = VideoApplication.getInstance().getDownloadManager().find(stored(a).current.pageUrl);
		assertEquals("大宅门后1", task.getTitle());

		// replayed from 已下载, then continued on the detail page: the playlist still marks the episode
		for (int i = 0; i < 300 && task.getState() != 3; i++) {
			LocalScreensTest.settle();
			task = VideoApplication.getInstance().getDownloadManager().find(task.getKey());
		}
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class).setup().get();
		local.findViewById(ViewIds.downloaded_text).performClick();
		LocalScreensTest.settle();
		list = (ListView) local.findViewById(ViewIds.per_buf_listview);
		shadowOf(list).performItemClick(LocalScreensTest.row(list, task));
		// The replay is built and then paused, stopped and destroyed at once; this leave path
		// writes the history row checked next.
		Robolectric.buildActivity(PlayerActivity.class, shadowOf(local).getNextStartedActivity()).setup().pause().stop().destroy();
		// the replay names the episode the player downloaded, in the history row and on the detail page
		list = (ListView) LocalScreensTest.menu("播放记录").findViewById(ViewIds.list_view);
		// The history row now names the episode by its downloaded title.
		assertEquals("大宅门后第1集", ((TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.title)).getText().toString());
		a = playFromDetail("t1", 2);
		// The detail page's tip names episode 1 after the replay from the downloaded list.
		assertTrue(text(from, ViewIds.history_tip).startsWith("上次观看：第1集"));
		a.findViewById(ViewIds.btn_episode).performClick();
		list = (ListView) PlayerActivity.getPlaylistPanel(a).popupWindow.getContentView().findViewById(ViewIds.playlist);
		assertEquals(0xFF058BFC, ((TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.video_name)).getCurrentTextColor());
	}

	@Test
	public void probedMp4PlaysAndLeavingSavesThePosition() throws Exception {
		// v.position is in seconds, so playback starts at 5 s.
		PlayParams v = video("v2", 60000);
		v.position = 5;
		PlayerActivity a = launch(v.config, v);
		VideoPlayer player = playing(a, v.url);
		// Three seconds of looper time take the position from 5 s to at least 8000 ms.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(player.isPlaying());
		assertEquals(View.INVISIBLE, a.findViewById(ViewIds.palyer_cache_error).getVisibility());
		// The time label shows the registered 60000 ms duration as minutes and seconds.
		assertEquals("01:00", text(a, ViewIds.time));
		int pos = player.getCurrentPosition();
		assertTrue(pos >= 8000);
		a.findViewById(ViewIds.btn_back).performClick();
		assertTrue(a.isFinishing());
		controller.destroy();
		DownloadConfig saved = stored(a);
		assertEquals(v.config.id, saved.id);
		// The stored position is whole seconds by integer division; for example, 8123 ms is stored
		// as 8.
		assertEquals(pos / 1000, saved.current.position);
	}

	@Test
	public void localFilePlaysAndItsPositionIsKeptForTheLocalHistory() throws Exception {
		// A file path, not a URL, registered with the shadow decoder for 60 s.
		String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "本地.mp4").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Launched with no album, so the position goes to the local-video table rather than the
		// album table.
		PlayerActivity a = launch(null, new VideoFileInfo(path, 16));
		VideoPlayer player = playing(a, path);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		int pos = player.getCurrentPosition();
		// The system back key takes the same leave path as the back button.
		a.onBackPressed();
		controller.destroy();
		// Reads the first local-video row, which this test expects to be the file just played.
		VideoFileInfo saved = new LocalVideoTable(DatabaseHelper.getInstance(a).getWritableDatabase()).queryAll().get(0);
		assertEquals(path, saved.getPath());
		assertEquals(pos / 1000, saved.position);
	}

	@Test
	public void downloadedVideoPlaysFromItsFile() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active, connected Wi-Fi network is set, so the download manager sees a network before
		// the task starts.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PlayParams v = new PlayParams();
		v.title = "下载";
		v.url = base + "/media/clip.mp4";
		v.pageUrl = base + "/page/dl";
		DownloadManager manager = VideoApplication.getInstance().getDownloadManager();
		manager.start(TaskUtils.buildVideoTask(v, new DownloadConfig()));
		// Polls up to 300 times, each with 20 ms of sleep and 100 ms of looper time, until the
		// task reaches state 3.
		for (int i = 0; i < 300 && manager.find(v.pageUrl).getState() != 3; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		PlayerActivity a = launch(null, v);
		ShadowLooper.idleMainLooper();
		// The player uses the downloaded file's path instead of v.url.
		assertEquals(manager.find(v.pageUrl).getFilePath(), PlayerActivity.getPlayer(a).getUrl());
		a.findViewById(ViewIds.btn_gesture_guide_close).performClick();
		assertTrue(PlayerActivity.getPlayer(a).isPlaying());
	}

	@Test
	public void probeFailureShowsTheErrorScreenWithRetry() throws Exception {
		// No media info is registered for this URL, and the test expects the error screen.
		PlayParams v = new PlayParams("short_video_", "缺失", base + "/video/missing.mp4", "");
		PlayerActivity a = launch(v.config, v);
		playing(a, v.url);
		assertTrue(a.findViewById(ViewIds.player_error).isShown());
		assertEquals(a.getString(StringIds.player_error_other), text(a, ViewIds.error_text_info));
		a.findViewById(ViewIds.error_btn_retry).performClick();
		// Retry brings back the caching view first; the next prepare fails again and the error
		// screen returns.
		assertTrue(a.findViewById(ViewIds.player_cache).isShown());
		playing(a, v.url);
		assertTrue(a.findViewById(ViewIds.player_error).isShown());
	}

	@Test
	public void decoderFailureMidVideoRetriesWhereItFailed() throws Exception {
		PlayParams v = video("v3", 60000);
		ShadowMediaPlayer.MediaInfo decoder = new ShadowMediaPlayer.MediaInfo(60000, 0);
		// The decoder reports MEDIA_ERROR_UNKNOWN 7 s into playback; 8 s of looper time passes
		// that point.
		decoder.scheduleErrorAtOffset(7000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.url), decoder);
		PlayerActivity a = launch(v.config, v);
		playing(a, v.url);
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		assertEquals(a.getString(StringIds.player_error_other), text(a, ViewIds.error_text_info));
		a.findViewById(ViewIds.error_btn_retry).performClick();
		// Retry resumes near the failure (at least 6000 ms) instead of from zero.
		assertTrue(prepared(a, v.url).getCurrentPosition() >= 6000);
	}

	@Test
	public void pageIsSniffedWhileTheCachingScreenShowsTheSiteAndProgress() throws Exception {
		PlayParams v = new PlayParams();
		v.id = "album_1";
		v.title = "剧集";
		// Only pageUrl is set, with no media URL, so the player sends the page to the sniffer
		// first.
		v.pageUrl = base + "/play/m1.mp4";
		DownloadConfig album = new DownloadConfig();
		album.id = "album_1";
		album.current = v;
		PlayerActivity a = launch(album, v);
		ShadowLooper.idleMainLooper();
		assertTrue(a.findViewById(ViewIds.player_cache).isShown());
		assertEquals("剧集", text(a, ViewIds.chcheview_text_name));
		// a site with no known name shows its page's address
		assertEquals(v.pageUrl, text(a, ViewIds.chcheview_text_orignal));
		// While sniffing, the info line shows the parse text and the prepare indicator is visible.
		assertEquals(a.getString(StringIds.player_parse), text(a, ViewIds.chcheview_text_info));
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.showprepare).getVisibility());

		Intent sniff = shadowOf(a).getNextStartedActivity();
		assertEquals(v.pageUrl, sniff.getStringExtra("LocalSnifferRefer"));
		// The answer prepares after 3 s, so the caching screen with its progress stays up until
		// then.
		String url = mp4("m1", 60000, 3000);
		// The sniffer hands the found URL back to the player.
		Robolectric.buildActivity(LocalSnifferActivity.class, sniff).setup().get().terminateLocalSniffer(url);
		// Waits up to 100 rounds of 20 ms until the player has become a PlayMp4Task.
		for (int i = 0; i < 100 && !(PlayerActivity.getPlayer(a) instanceof PlayMp4Task); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// The caching text starts as the caching format string filled with 0.
		assertTrue(text(a, ViewIds.chcheview_text_info).startsWith(String.format(a.getString(StringIds.player_caching), 0)));
		// Three seconds of looper time let the 3000 ms prepare finish.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(playing(a, url).isPlaying());
		assertFalse(a.findViewById(ViewIds.player_cache).isShown());
	}

	@Test
	public void unmountedSdCardReportsError5() throws Exception {
		// A helper from another test class sets the storage state and broadcasts the matching
		// media intent; here storage starts mounted.
		SettingsServicesTest.sdCard(Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
		PlayParams v = video("v4", 60000);
		PlayerActivity a = launch(v.config, v);
		playing(a, v.url);
		// Unmounting while playing switches the player to its SD-card error.
		SettingsServicesTest.sdCard(Environment.MEDIA_UNMOUNTED, Intent.ACTION_MEDIA_UNMOUNTED);
		assertTrue(a.findViewById(ViewIds.player_error).isShown());
		assertEquals(a.getString(StringIds.player_error_sdcard), text(a, ViewIds.error_text_info));
	}

	@Test
	public void endOfTheLastEpisodeFinishes() throws Exception {
		// A 2 s video; 5 s of looper time runs past its end.
		PlayParams v = video("v5", 2000);
		PlayerActivity a = launch(v.config, v);
		playing(a, v.url);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(a.isFinishing());
		// With no next episode the player finishes and stores a watch position of -1.
		assertEquals(-1, PlayerActivity.getDownloadController(a).watchProgress.position);
	}

	@Test
	public void controlsHideAfterFiveSecondsAndComeBackOnTouch() throws Exception {
		PlayParams v = video("v6", 60000);
		PlayerActivity a = launch(v.config, v);
		VideoPlayer player = playing(a, v.url);
		ImageView play = (ImageView) a.findViewById(ViewIds.btn_playpause);
		// The drawable showing while playing, kept to compare after each toggle.
		Drawable.ConstantState playing = play.getDrawable().getCurrent().getConstantState();
		play.performClick();
		assertFalse(player.isPlaying());
		assertFalse(play.isSelected());
		// Pausing changes both the selected flag and the drawable shown.
		assertNotEquals(playing, play.getDrawable().getCurrent().getConstantState());
		play.performClick();
		assertTrue(player.isPlaying());
		assertEquals(playing, play.getDrawable().getCurrent().getConstantState());
		assertTrue(a.findViewById(ViewIds.bottom_bar).isShown());
		// Five seconds with no touch hide both bars.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(a.findViewById(ViewIds.bottom_bar).isShown());
		assertFalse(a.findViewById(ViewIds.top_bar).isShown());
		// The first tap shows the bottom bar and the lock button, and the second tap hides them
		// again.
		swipe(a, 160, 200, 160, 200);
		assertTrue(a.findViewById(ViewIds.bottom_bar).isShown());
		assertTrue(a.findViewById(ViewIds.lock_screen).isShown());
		swipe(a, 160, 200, 160, 200);
		assertFalse(a.findViewById(ViewIds.top_bar).isShown());
		assertFalse(a.findViewById(ViewIds.lock_screen).isShown());
	}

	@Test
	public void gesturesSeekAndSetBrightnessAndVolumeOnlyWhenTheSettingIsOn() throws Exception {
		// A 600000 ms (10 min) video, long enough for a large seek.
		PlayParams v = video("v7", 600000);
		PlayerActivity a = launch(v.config, v);
		VideoPlayer player = playing(a, v.url);
		// A 160-pixel rightward swipe must seek at least 90 s ahead.
		swipe(a, 100, 200, 260, 210);
		assertTrue(player.getCurrentPosition() >= 90000);
		// Levels change once a tap has taken the bars down.
		swipe(a, 160, 200, 160, 200);
		// An upward 300-pixel swipe at the left edge raises window brightness above 0.5 and shows
		// a level text.
		swipe(a, 20, 400, 20, 100);
		assertTrue(a.getWindow().getAttributes().screenBrightness > 0.5f);
		assertTrue(text(a, ViewIds.gestrue_bright_vol).length() > 0);
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		// The volume is set to 0 and the controller is told to read it again, so the swipe starts
		// from a known level.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		PlayerActivity.getVolumeController(a).refreshVolume();
		// The same upward swipe at the right edge raises the music stream to 15.
		swipe(a, 300, 400, 300, 100);
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		controller.destroy();

		// With gestures turned off, the same seek swipe must leave the position under 90 s.
		AppPrefsProvider.getInstance(a).setGestureEnabled(false);
		a = launch(v.config, v);
		player = playing(a, v.url);
		swipe(a, 100, 200, 260, 210);
		assertTrue(player.getCurrentPosition() < 90000);
		// The setting is turned back on so it does not stay off.
		AppPrefsProvider.getInstance(a).setGestureEnabled(true);
	}

	@Test
	public void lockKeepsTouchesFromTheControlsAndFavouriteIsStored() throws Exception {
		PlayParams v = video("v8", 600000);
		PlayerActivity a = launch(v.config, v);
		VideoPlayer player = playing(a, v.url);
		// Locking shows the lock toast and hides the bottom bar.
		a.findViewById(ViewIds.lock_screen).performClick();
		assertEquals(a.getString(StringIds.lock_screen_lock), ShadowToast.getTextOfLatestToast());
		assertFalse(a.findViewById(ViewIds.bottom_bar).isShown());
		// While locked, a seek swipe is ignored and a tap does not bring the bars back.
		swipe(a, 100, 200, 260, 210);
		assertTrue(player.getCurrentPosition() < 90000);
		swipe(a, 160, 200, 160, 200);
		assertFalse(a.findViewById(ViewIds.bottom_bar).isShown());
		swipe(a, 160, 200, 160, 200);
		// A second tap before unlocking; unlocking shows the bottom bar again.
		a.findViewById(ViewIds.lock_screen).performClick();
		assertTrue(a.findViewById(ViewIds.bottom_bar).isShown());

		a.findViewById(ViewIds.btn_like).performClick();
		assertEquals(a.getString(StringIds.favorite_info_add), ShadowToast.getTextOfLatestToast());
		// The favourite flag is stored on the album row and cleared by a second tap.
		assertTrue(stored(a).favorite);
		a.findViewById(ViewIds.btn_like).performClick();
		assertFalse(stored(a).favorite);
	}

	@Test
	public void resolutionsTheEpisodePageOffersAndOtherEpisodesAreChosenInThePlayer() throws Exception {
		// Detail page c1 as type 4; its episode page offers three resolutions.
		PlayerActivity a = playFromDetail("c1", 4);
		playing(a, sniff(a));
		a.findViewById(ViewIds.btn_resolutionSelect).performClick();
		ListView list = (ListView) PlayerActivity.getResolutionPopup(a).popupWindow.getContentView().findViewById(ViewIds.resolution_list);
		assertEquals(3, list.getAdapter().getCount());
		// Row index 2 is labelled with the high-resolution string.
		TextView high = (TextView) list.getAdapter().getView(2, null, list).findViewById(ViewIds.resolution_type);
		assertEquals(a.getString(StringIds.resolution_high), high.getText().toString());
		// The high resolution's URL is registered with the decoder before it is chosen, so it
		// prepares.
		String url = decodes(((ResolutionItem) list.getAdapter().getItem(2)).url);
		list.performItemClick(null, 2, 2);
		assertEquals(url, playing(a, url).getUrl());

		a.findViewById(ViewIds.btn_episode).performClick();
		list = (ListView) PlayerActivity.getPlaylistPanel(a).popupWindow.getContentView().findViewById(ViewIds.playlist);
		// Choosing the second playlist row sends that episode's page to a new sniff, which yields
		// c1_2.mp4.
		list.performItemClick(null, 1, 1);
		url = sniff(a);
		assertTrue(url.endsWith("c1_2.mp4"));
		assertEquals(url, playing(a, url).getUrl());
		// the control bar's next and previous buttons (an episode played before needs no new sniff)
		String second = url;
		a.findViewById(ViewIds.btn_next).performClick();
		url = sniff(a);
		assertTrue(url.endsWith("c1_3.mp4"));
		assertEquals(url, playing(a, url).getUrl());
		// Going back to the second episode replays its known URL, so no sniff is performed.
		a.findViewById(ViewIds.btn_last).performClick();
		assertEquals(second, playing(a, second).getUrl());
	}

	@Test
	public void fullscreenToggleAndDownloadFromThePlayer() throws Exception {
		// Storage must read as mounted for the download button below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PlayParams v = video("v9", 600000);
		PlayerActivity a = launch(v.config, v);
		playing(a, v.url);
		a.findViewById(ViewIds.btn_fullscreen).performClick();
		assertTrue(a.findViewById(ViewIds.btn_fullscreen).isSelected());
		// In fullscreen the player holder is as wide as the longer side of the display.
		int screenWidth = Math.max(a.getResources().getDisplayMetrics().widthPixels, a.getResources().getDisplayMetrics().heightPixels);
		assertEquals(screenWidth, a.findViewById(ViewIds.player_holder).getLayoutParams().width);

		a.findViewById(ViewIds.btn_download).performClick();
		assertEquals(a.getString(StringIds.download_tip), ShadowToast.getTextOfLatestToast());
		a.findViewById(ViewIds.btn_back).performClick();
		controller.destroy();
		// This task is keyed by the media URL v.url, since the item has no page URL.
		VideoTask task = VideoApplication.getInstance().getDownloadManager().find(v.url);
		// Up to 300 settle rounds until the download task reaches state 3.
		for (int i = 0; i < 300 && task.getState() != 3; i++) {
			LocalScreensTest.settle();
			task = VideoApplication.getInstance().getDownloadManager().find(v.url);
		}
		// replayed from the downloaded tab, the length shown is the file's (the clip's 01:35), not 10:00
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class).setup().get();
		local.findViewById(ViewIds.downloaded_text).performClick();
		LocalScreensTest.settle();
		ListView list = (ListView) local.findViewById(ViewIds.per_buf_listview);
		shadowOf(list).performItemClick(LocalScreensTest.row(list, task));
		controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(local).getNextStartedActivity()).setup();
		LocalScreensTest.settle();
		assertEquals(task.getFilePath(), PlayerActivity.getPlayer(controller.get()).getUrl());
		// The time label shows the downloaded file's own duration.
		assertEquals("01:35", text(controller.get(), ViewIds.time));
	}
}
