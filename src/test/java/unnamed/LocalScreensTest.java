/*
 * Runs the personal screens end to end: LocalActivity with its local-files, downloading and
 * downloaded tabs, the play history and favourites lists, episode downloads started from the
 * detail page, and the player each of them starts. setUp mounts the card, registers FakeMediaStore
 * under "media", starts the shared server, empties the download store and announces Wi-Fi, while
 * emptyTables clears three database tables before and after each test. Screens are reached from
 * the side menu through menu, and asynchronous work is waited for by mixing sleeps with
 * main-looper idling in settle, waitState and started. Edit mode, selection and deletion are
 * driven through the title bar and the bottom edit area.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.MediaHandler;
import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.ui.LocalActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The menu's personal pages: the local page (on the local files tab from the menu row, on the
 * downloads from the detail page's title bar) with its tabs, the downloading and downloaded lists
 * over the download engine (downloading from the stand-in server), play history and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {
    /**
     * Root URL of the shared server.
     */
    private String base;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        // The card is mounted before anything scans or downloads.
        SettingsServicesTest.sdCard(Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
        // "media" is the MediaStore authority, so the app's media queries and inserts land in
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        base = VideoApiServer.startShared();
        TaskService.downloadContext = null;
        for (Object task : new TaskStore().getAllTasks()) {
            new TaskStore().removeTask((DownloadTask) task);
        }
        ConnectivityManager cm = (ConnectivityManager) VideoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Broadcast as well, so the app sees the Wi-Fi connection and not only the shadowed
        // ConnectivityManager.
        VideoApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        manager = VideoApplication.getInstance().getDownloadManager();
    }

    // Other tests may leave play records in the shared database.
    @Before
    @After
    public void emptyTables() {
        // Rows left in these tables would change the list counts and first rows asserted below.
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("album", null, null);
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("local_video", null, null);
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("scan_dirs_table", null, null);
    }

    /**
     * A fixed wait with no condition: 30 rounds of 20 ms sleep and 100 ms of looper time, so about
     * 0.6 s of real time and 3 s of looper time each call.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private VideoTask add(String name, String title) {
        return DownloadEngineTest.add(manager, base, name, title);
    }

    private VideoTask waitState(VideoTask task, int state) throws Exception {
        // Up to 300 polls (about 6 s), then an assertion, so a timeout fails with the expected and
        // actual state.
        for (int i = 0; i < 300 && manager.find(task.getKey()).getState() != state; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(state, manager.find(task.getKey()).getState());
        return manager.find(task.getKey());
    }

    /** The main screen, started, with the side menu's row of this title tapped. */
    static VideoActivity menu(String title) throws Exception {
        // The menu rows are searched with no bound, so the title must be among them.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.menu_list);
        int row = 0;
        while (!title.equals(((NavigationItem) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        // A null view is enough here; position and id are both the row index.
        list.performItemClick(null, row, row);
        settle();
        return activity;
    }

    private static LocalFragment open(LocalActivity activity) {
        return (LocalFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.local_activity_container);
    }

    private static void titleAction(LocalFragment local) {
        // Clicks "完成" when the bar shows it and the edit button otherwise, so one call toggles
        // edit mode.
        local.titleBar.findViewWithTag(local.titleBar.getEditText().equals("完成") ? PersonalTitleBar.TAG_DONE
                : PersonalTitleBar.TAG_EDIT).performClick();
    }

    /** Edit, select all, delete and confirm. */
    private static void deleteAll(LocalActivity activity, LocalFragment local) throws Exception {
        titleAction(local);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.bottom_eidt_area).getVisibility());
        assertEquals("完成", local.titleBar.getEditText());
        Button all = (Button) activity.findViewById(ViewIds.select_all);
        all.performClick();
        // After select all, the same button offers select_reverse.
        assertEquals(activity.getString(StringIds.select_reverse), all.getText().toString());
        activity.findViewById(ViewIds.delete).performClick();
        // Deletion waits for the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        settle();
    }

    private static void back(Activity activity) {
        // Both down and up are sent, since an Activity acts on back when the tracked key comes up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** 编辑 in the list shown, then the back key, which leaves edit mode only. */
    private static void editThenBack(LocalActivity activity) {
        // The edit button must be enabled, which needs at least one row in the list shown.
        LocalFragment local = open(activity);
        assertTrue(local.titleBar.findViewWithTag(PersonalTitleBar.TAG_EDIT).isEnabled());
        titleAction(local);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.bottom_eidt_area).getVisibility());
        back(activity);
        assertEquals(View.GONE, activity.findViewById(ViewIds.bottom_eidt_area).getVisibility());
        assertEquals("编辑", local.titleBar.getEditText());
        assertFalse(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAreRememberedAndTheTitleBarReachesTheCurrentTab() throws Exception {
        // The menu row starts LocalActivity; that intent is used to build it so its extras pick
        // the opening tab.
        Intent start = shadowOf(menu("本地视频")).getNextStartedActivity();
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class, start).setup();
        LocalActivity activity = controller.get();
        settle();
        LocalFragment local = open(activity);
        // Opened from the menu row, the local-files tab shows first.
        assertTrue(local.currentTab instanceof VideoListFragment);
        assertEquals("本地视频", text(activity, ViewIds.titlebar_title));
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        // A full pause/stop/start/resume cycle must keep the downloaded tab as current and in the
        // nested container.
        controller.pause().stop().start().resume();
        settle();
        assertTrue(local.currentTab instanceof DownloadedFragment);
        assertEquals(local.currentTab, activity.getSupportFragmentManager().findFragmentById(ViewIds.nested_frame_container));
        assertTrue(activity.findViewById(ViewIds.downloaded_text).isSelected());
        local.titleBar.findViewWithTag(PersonalTitleBar.TAG_BACK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localFilesTabScansListsPlaysAndAFileThatIsGoneCannotPlay() throws Exception {
        File clip = VideoScanTest.video(new File(Environment.getExternalStorageDirectory(), "a"), "clip.mp4");
        // a screen closed before hears none of the later scans
        ActivityController<LocalActivity> closed = Robolectric.buildActivity(LocalActivity.class, shadowOf(menu("本地视频")).getNextStartedActivity()).setup();
        settle();
        // The repository of the closed screen, kept to check it never hears the disk scan below.
        VideoRepository gone = ((VideoListFragment) open(closed.get()).currentTab).repository;
        closed.pause().stop().destroy();
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class, shadowOf(menu("本地视频")).getNextStartedActivity()).setup().get();
        settle();
        LocalFragment local = open(activity);
        // Nothing in the media store: the quick scan ends empty, its tip shown while it ran.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tips_scan_no_result).getVisibility());
        assertEquals("正在扫描本地视频…", text(activity, ViewIds.loading_msg));
        assertEquals("扫描", local.titleBar.getEditText());
        // On this tab the title button reads "扫描" and opens the scan area, not edit mode.
        titleAction(local);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.bottom_scan_area).getVisibility());
        activity.findViewById(ViewIds.disk_scan).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.tips_scan_no_result).getVisibility());
        // The closed screen's repository stays empty after the disk scan found one file.
        assertEquals(0, gone.getVideos().size());

        shadowOf(list).performItemClick(0);
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The same row, clicked again after its file is deleted, shows the cannot-play dialog
        // instead of starting the player.
        clip.delete();
        shadowOf(list).performItemClick(0);
        assertEquals("该视频无法播放", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_message)).getText().toString());
    }

    /** The row of the task in the list, or -1. */
    static int row(ListView list, VideoTask task) {
        // Rows are matched by task key, not by position or instance.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DownloadItem) list.getAdapter().getItem(i)).task.getKey().equals(task.getKey())) {
                return i;
            }
        }
        return -1;
    }

    private static void control(ListView list, VideoTask task) throws Exception {
        // Renders a fresh view for the row and clicks its control area, then settles for the state
        // change.
        list.getAdapter().getView(row(list, task), null, list).findViewById(ViewIds.task_ctrl_area).performClick();
        settle();
    }

    @Test
    public void downloadingTabListsRefreshesPausesStartsPlaysAndDeletes() throws Exception {
        // Built without an intent, the screen opens on the downloading tab.
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.per_buf_listview);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_tips).getVisibility());
        // Added first, "slow" runs and "clip.mp4" waits behind it.
        VideoTask slow = add("slow", "慢");
        VideoTask clip = add("clip.mp4", "快");
        settle();
        assertEquals(2, list.getAdapter().getCount());
        // shown again after the other tab, the list still hears the back key
        activity.findViewById(ViewIds.downloaded_text).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(ViewIds.downloading_text).performClick();
        ShadowLooper.idleMainLooper();
        editThenBack(activity);
        // Pausing "slow" lets "clip.mp4" run; once done it leaves the downloading list, so its row
        // is -1.
        control(list, slow);
        waitState(clip, 3);
        settle();
        assertEquals(-1, row(list, clip));
        assertEquals(2, manager.find(slow.getKey()).getState());
        control(list, slow);
        assertEquals(1, manager.find(slow.getKey()).getState());

        // Clicking a downloading row plays the task: the bundle carries its URL, and its key as
        // "pageUrl".
        shadowOf(list).performItemClick(row(list, slow));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        Bundle video = play.getBundleExtra("video");
        assertEquals(slow.getUrl(), video.getString("url"));
        assertEquals(slow.getKey(), video.getString("pageUrl"));

        deleteAll(activity, open(activity));
        assertEquals(0, list.getAdapter().getCount());
        // Deleting from the list also removes the task from the manager.
        assertNull(manager.find(slow.getKey()));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_tips).getVisibility());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadedTabListsAndPlaysTheFile() throws Exception {
        VideoTask done = waitState(add("clip.mp4", "完成的"), 3);
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.per_buf_listview);
        assertEquals(1, list.getAdapter().getCount());
        editThenBack(activity);
        // shown again after the other tab, the list still hears the back key
        activity.findViewById(ViewIds.downloading_text).performClick();
        settle();
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        editThenBack(activity);

        // The file plays through its task, and the length the player measures stays with the task.
        shadowOf(list).performItemClick(0);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        settle();
        assertEquals(done.getFilePath(), PlayerActivity.getPlayer(player.get()).getUrl());
        // The player shows the clip length it measured, and that length is stored on the task as
        // MediaHandler.CLIP_SECONDS.
        assertEquals("01:35", ((TextView) player.get().findViewById(ViewIds.time)).getText().toString());
        assertEquals(MediaHandler.CLIP_SECONDS, manager.find(done.getKey()).getDuration());
        player.pause().stop().destroy();
        // the replay is in the watch history under the task's title
        VideoActivity history = menu("播放记录");
        ListView watched = (ListView) history.findViewById(ViewIds.list_view);
        assertEquals("完成的", ((SelectableItem) watched.getAdapter().getItem(0)).getTitle());

    }

    /** The detail page of an album, loaded, with room on the card for its downloads. */
    private static VideoDetailActivity detail(String id, int type) throws Exception {
        // Reports 100000 total, free and available blocks for the card, so the free-space check
        // before downloading passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Intent intent = new Intent(VideoApplication.getInstance(), VideoDetailActivity.class).putExtra("videoid", id).putExtra("videoType", type);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /** Episodes 1 and 2 from a series' detail page, the second queued behind the first. */
    @Test
    public void detailEpisodesAreOneRowEachDownloadedOnceIntoTheirFoldersAndReplayUnderTheAlbum() throws Exception {
        VideoDetailActivity detail = detail("t1", 2);
        VideoDetailFragment page = (VideoDetailFragment) detail.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        detail.findViewById(ViewIds.download).performClick();
        settle();
        // The task for an episode is found by its page URL, which is its key.
        List<PlayParams> episodes = page.mVideoDetail.getAlbum().episodes;
        VideoDetailActivityTest.episodeButton(page.mDownloadPageView, 0).performClick();
        SniffedVideoTest.sniff(episodes.get(0).pageUrl, base + "/media/slow");
        // Episode 2 is chosen while episode 1 still downloads the slow media, so it is queued
        // behind it.
        VideoDetailActivityTest.episodeButton(page.mDownloadPageView, 1).performClick();
        VideoTask first = manager.find(episodes.get(0).pageUrl);
        waitState(first, 3);
        SniffedVideoTest.sniff(episodes.get(1).pageUrl, base + "/media/clip.mp4");
        waitState(manager.find(episodes.get(1).pageUrl), 3);
        // the album was watched before: its history row then reads the episode of the replay
        detail.findViewById(ViewIds.play).performClick();
        // Building and tearing down the player is enough to write the album's history row.
        Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().pause().stop().destroy();

        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class, shadowOf(menu("本地视频")).getNextStartedActivity()).setup().get();
        activity.findViewById(ViewIds.downloading_text).performClick();
        settle();
        // Both episodes finished, so nothing is left downloading.
        assertEquals(0, ((ListView) activity.findViewById(ViewIds.per_buf_listview)).getAdapter().getCount());
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.per_buf_listview);
        assertEquals(2, list.getAdapter().getCount());
        VideoTask done = ((DownloadItem) list.getAdapter().getItem(row(list, first))).task;
        assertEquals("大宅门后1", done.getTitle());
        File file = new File(done.getFilePath());
        assertEquals(MediaHandler.CLIP_SIZE, file.length());
        // The file lies two levels below StoragePaths.taskDir, in a folder of its own, which the
        // delete at the end must remove.
        assertEquals(new File(StoragePaths.taskDir), file.getParentFile().getParentFile());
        // replayed from its file: the player's 下载 finds it downloaded, and the replay is the album's history row
        shadowOf(list).performItemClick(row(list, manager.find(episodes.get(1).pageUrl)));
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        player.get().findViewById(ViewIds.btn_download).performClick();
        assertEquals("该视频已下载或正在下载", ShadowToast.getTextOfLatestToast());
        player.pause().stop().destroy();
        ListView watched = (ListView) menu("播放记录").findViewById(ViewIds.list_view);
        // The history row belongs to the album ("t1"), not to the task.
        assertEquals("t1", ((SelectableItem) watched.getAdapter().getItem(0)).getDownloadConfig().id);
        // the replay names the episode the task was downloaded as, in the history row and on the detail page
        assertEquals("大宅门后第2集", ((TextView) watched.getAdapter().getView(0, null, watched).findViewById(ViewIds.title)).getText().toString());
        detail = detail("t1", 2);
        assertTrue(text(detail, ViewIds.history_tip).startsWith("上次观看：第2集"));
        deleteAll(activity, open(activity));
        assertEquals(0, list.getAdapter().getCount());
        // Deleting from the downloaded tab empties the task store as well.
        assertEquals(0, new TaskStore().getAllTasks().size());
        assertFalse(file.getParentFile().exists());
    }

    /** A variety show's episode replayed from 已下载: the album keeps its type, so the tip names it as a variety show's (N期). */
    @Test
    public void aVarietyShowsEpisodeReplaysUnderTheAlbumsWording() throws Exception {
        // Type 3 album, whose tip reads the episode number followed by "期".
        VideoDetailActivity detail = detail("s1", 3);
        VideoDetailFragment page = (VideoDetailFragment) detail.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        detail.findViewById(ViewIds.download).performClick();
        settle();
        PlayParams episode = page.mVideoDetail.getAlbum().episodes.get(0);
        VideoDetailActivityTest.episodeButton(page.mDownloadPageView, 0).performClick();
        SniffedVideoTest.sniff(episode.pageUrl, base + "/media/clip.mp4");
        waitState(manager.find(episode.pageUrl), 3);
        detail.findViewById(ViewIds.play).performClick();
        Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().pause().stop().destroy();
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class, shadowOf(menu("本地视频")).getNextStartedActivity()).setup().get();
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        shadowOf((ListView) activity.findViewById(ViewIds.per_buf_listview)).performItemClick(0);
        Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
        detail = detail("s1", 3);
        assertTrue(text(detail, ViewIds.history_tip).startsWith("上次观看：" + episode.episode + "期"));
    }

    /**
     * An episode put to download whose page is still read, replayed from 下载中 once its album was
     * played: the player reads the page itself, the download keeps its state, and the replay is the
     * album's history row, naming the episode.
     */
    @Test
    public void aDownloadWithNoAddressYetReplaysFromItsPageUnderTheAlbum() throws Exception {
        VideoDetailActivity detail = detail("t2", 2);
        VideoDetailFragment page = (VideoDetailFragment) detail.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        // Played once first, so the album already has a history row.
        detail.findViewById(ViewIds.play).performClick();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        PlayerTest.sniff(player.get());
        player.pause().stop().destroy();
        detail.findViewById(ViewIds.download).performClick();
        settle();
        PlayParams fifth = page.mVideoDetail.getAlbum().episodes.get(4);
        VideoDetailActivityTest.episodeButton(page.mDownloadPageView, 4).performClick();
        SniffedVideoTest.screen(fifth.pageUrl);
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.per_buf_listview);
        shadowOf(list).performItemClick(row(list, manager.find(fifth.pageUrl)));
        player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        PlayerTest.playing(player.get(), PlayerTest.sniff(player.get()));
        player.pause().stop().destroy();
        // Playing from the downloading list leaves the download running (state 1).
        assertEquals(1, manager.find(fifth.pageUrl).getState());
        ListView watched = (ListView) menu("播放记录").findViewById(ViewIds.list_view);
        assertEquals("都市男女第5集", ((TextView) watched.getAdapter().getView(0, null, watched).findViewById(ViewIds.title)).getText().toString());
        detail = detail("t2", 2);
        assertTrue(text(detail, ViewIds.history_tip).startsWith("上次观看：第5集"));
    }

    static PlayParams album(String title, boolean watched, boolean favourite, long time) {
        // The URL and the title both derive from the title, so each call writes a distinct album.
        PlayParams video = new PlayParams("short_video_", title, "http://127.0.0.1/" + title + ".mp4", "http://127.0.0.1/p.png");
        // Position 42 is checked again when the history row is played.
        video.position = 42;
        video.config.isWatched = watched;
        video.config.favorite = favourite;
        video.config.updateTime = time;
        // Written straight to the database, bypassing any screen.
        DBWriterImpl.getInstance().applyTaskAction(video.config, DBWriter.Action.Add);
        return video;
    }

    @Test
    public void historyListsPlaysFromThePositionAndDeletes() throws Exception {
        // a local file played last, a video watched online before it, a favourite never watched
        VideoFileInfo local = new VideoFileInfo("/sdcard/Movies/clip.mkv", 16);
        local.lastPlayTime = 3000;
        local.position = -1;
        DBWriterImpl.getInstance().applyItemAction(local, DBWriter.Action.Add);
        PlayParams watched = album("看过", true, false, 1000);
        album("收藏", false, true, 4000);
        VideoActivity activity = menu("播放记录");
        assertEquals("播放记录", text(activity, ViewIds.titlebar_title));
        ListView list = (ListView) activity.findViewById(ViewIds.list_view);
        // Two rows: the favourite is never watched, so it is not in the history though its time
        // 4000 is the newest.
        assertEquals(2, list.getAdapter().getCount());
        // The row title is the file name without folder or extension.
        assertEquals("clip", ((SelectableItem) list.getAdapter().getItem(0)).getTitle());
        assertEquals(activity.getString(StringIds.watched_end),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.watched_tick)).getText().toString());
        // the local file is gone: the player shows its error, as for any file it cannot play
        shadowOf(list).performItemClick(0);
        PlayerActivity gone = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(gone.findViewById(ViewIds.player_error).isShown());
        assertEquals(gone.getString(StringIds.player_error_invalid_path), text(gone, ViewIds.error_text_info));
        shadowOf(list).performItemClick(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(watched.url, play.getBundleExtra("video").getString("url"));
        // The history row resumes at the stored position.
        assertEquals(42, play.getBundleExtra("video").getInt("position"));

        activity.findViewById(ViewIds.titlebar).findViewWithTag(PersonalTitleBar.TAG_EDIT).performClick();
        activity.findViewById(ViewIds.select_all).performClick();
        activity.findViewById(ViewIds.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tips_no_history).getVisibility());
        // The delete also empties WatchHistoryManager.
        assertEquals(0, unnamed.WatchHistoryManager.getInstance().getAll().size());
    }

    /** The screen the activity started, once it has started one. */
    static Intent started(Activity activity) throws Exception {
        // Up to 250 rounds of 20 ms sleep and full looper idling; returns null if nothing was
        // started, and callers then build from that null intent.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The device's media player: every address is a clip of a minute. */
    static final class AnyClip implements ShadowMediaPlayer.MediaInfoProvider {
        @Override
        public ShadowMediaPlayer.MediaInfo get(DataSource source) {
            // 60000 ms long with no preparation delay, whatever the data source.
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        }
    }

    /** The player the activity started, liked there if asked, then left. */
    static void play(Activity from, boolean like) throws Exception {
        // Set before the player is built so its data source prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(new AnyClip());
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, started(from)).setup();
        if (like) {
            player.get().findViewById(ViewIds.btn_like).performClick();
        }
        player.get().findViewById(ViewIds.btn_back).performClick();
        // Destroyed after the back click so the player does not linger into later steps.
        player.destroy();
    }

    @Test
    public void favouritesReopenTheSiteAtTheEpisodeOrPlayAndDelete() throws Exception {
        // A short video from its channel, liked in the player.
        VideoActivity channel = menu("短视频");
        ShortVideoFragment shorts = (ShortVideoFragment) channel.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        ((View) shorts.adapter.getView(0, null, shorts.listView).findViewById(ViewIds.channel_short_video_title).getParent()).performClick();
        // Peeked, not taken, so play can still take the same intent through started.
        String clip = shadowOf(channel).peekNextStartedActivity().getBundleExtra("video").getString("url");
        play(channel, true);
        // Episode 2 of a site the browser sniffed, liked in the player.
        BrowserHomeActivity browser = Robolectric.buildActivity(BrowserHomeActivity.class, started(menu("浏览器"))).setup().get();
        WebView web = BrowserHomeFragment.getWebView(BrowserHomeActivity.getBrowserFragment(browser));
        // Loading the site's list page through the client makes the browser start
        // BrowserSpecActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "/site/list.html");
        BrowserSpecActivity sniffed = Robolectric.buildActivity(BrowserSpecActivity.class, started(browser)).setup().get();
        ((LinearLayout) sniffed.findViewById(ViewIds.brow_sepc_list)).getChildAt(1).performClick();
        play(sniffed, true);

        VideoActivity activity = menu("我的收藏");
        ListView list = (ListView) activity.findViewById(ViewIds.list_view);
        // Both likes are favourites; row 0 is the sniffed site, which reopens the site screen at
        // its episode, and row 1 plays the short clip again.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        BrowserSpecActivity spec = Robolectric.buildActivity(BrowserSpecActivity.class, started(activity)).setup().get();
        LinearLayout videos = (LinearLayout) spec.findViewById(ViewIds.brow_sepc_list);
        // Waits up to 20 settle rounds for the site's video list to fill.
        for (int i = 0; i < 20 && videos.getChildCount() == 0; i++) {
            settle();
        }
        spec.findViewById(ViewIds.brow_spec_play).performClick();
        assertEquals("bdhd://1025|ABCDEF|farm_clip.part2.rmvb", started(spec).getBundleExtra("video").getString("url"));
        shadowOf(list).performItemClick(1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started(activity)).setup().get();
        assertTrue(PlayerTest.playing(player, clip).isPlaying());

        // In edit mode a row click selects it, so only row 0 is deleted and one favourite remains,
        // in the list and in the store.
        activity.findViewById(ViewIds.titlebar).findViewWithTag(PersonalTitleBar.TAG_EDIT).performClick();
        shadowOf(list).performItemClick(0);
        activity.findViewById(ViewIds.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ((CollectStore) CollectStoreFactory.getStore(activity)).loadAll().size());
    }
}
