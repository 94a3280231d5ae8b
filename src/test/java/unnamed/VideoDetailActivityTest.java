/*
 * Drives the detail screen in Robolectric against the video API server, which is started once for
 * the class. Each test opens VideoDetailActivity by intent, takes its VideoDetailFragment from the
 * content layout, and polls the main looper until loading ends. Tests then click views and check
 * the fragment's fields, the started intents, and the latest toast or dialog. Rows that favourites
 * and play records write to the album table are deleted after every test. The server's unreachable
 * flag is put back in a finally block wherever a test sets it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.video.VideoApplication;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.LocalActivity;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.VideoSeriesView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.VideoApiServer;

/**
 * The detail page as the app opens it (VideoDetailActivity with videoid and videoType) against the
 * stand-in server: load, year and site choice, play, download, favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * Set by each open call and read by started(), so started() only makes sense after open.
     */
    private VideoDetailActivity activity;
    /**
     * Fragment of the activity opened last; waitLoaded, episodes and the assertions all read it.
     */
    private VideoDetailFragment f;

    /**
     * Runs once before all tests, so every test sees the same server data, with ids such as t1,
     * m1, s1 and c1.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
    }

    // Favourites and play records stay in the shared database otherwise.
    @After
    public void emptyTables() {
        // A null where clause deletes every row of the album table.
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("album", null, null);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so loading has begun
     * by the time the fragment is returned; callers still need waitLoaded before checking data.
     */
    private VideoDetailFragment open(String id, int type) throws Exception {
        Intent intent = new Intent(VideoApplication.getInstance(), VideoDetailActivity.class)
                .putExtra("videoid", id).putExtra("videoType", type);
        activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The cast fails if the fragment at content_layout is not a VideoDetailFragment.
        f = (VideoDetailFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        return f;
    }

    /** Waits for the detail (and episodes) to load, or for the error view. */
    private void waitLoaded() throws Exception {
        // Polls up to 250 rounds of 20 ms, about five seconds. It stops once data is loaded and
        // the scroll view shows, or once the error view shows. On timeout it returns silently, and
        // the next assertion fails instead. Sleeping gives background work time to finish, and
        // idling runs the callbacks posted to the main looper.
        for (int i = 0; i < 250 && !(f.isDataLoaded() && f.mScrollView.getVisibility() == View.VISIBLE)
                && f.mErrorView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private List<PlayParams> episodes() {
        // Episodes of the album the fragment holds now; this list changes when a year, site or
        // season choice reloads.
        return f.mVideoDetail.getAlbum().episodes;
    }

    /** The button of episode k in a grid of three a row. */
    static View episodeButton(VideoSeriesView view, int k) {
        // Child 1 of the series view holds the rows, and each row groups three buttons. For k = 11
        // that is row 3 (11 / 3) and column 2 (11 % 3).
        ViewGroup rows = (ViewGroup) view.getChildAt(1);
        return ((ViewGroup) rows.getChildAt(k / 3)).getChildAt(k % 3);
    }

    private Intent started() {
        // Each call pops the next started intent from the queue, so two calls give two different
        // starts, and null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailLoadsTitleSitesAndEpisodes() throws Exception {
        open("t1", 2);
        waitLoaded();
        assertEquals("大宅门后", f.mTitleView.getText().toString());
        assertEquals(2, f.mSiteList.getAdapter().getCount());
        // Twelve episodes; the check on index 11 shows that the last button, in the fourth row, is
        // built and visible.
        assertEquals(12, episodes().size());
        assertEquals(View.VISIBLE, episodeButton(f.mSeriesView, 11).getVisibility());
        assertEquals(View.VISIBLE, f.mSeriesView.getVisibility());
    }

    @Test
    public void failedDetailShowsErrorViewWhoseRetryLoads() throws Exception {
        // Set before open so the first load fails. It is cleared again before the retry click, so
        // the retry can succeed.
        VideoApiServer.unreachable = true;
        try {
            open("m1", 1);
            waitLoaded();
            assertEquals(View.VISIBLE, f.mErrorView.getVisibility());
        } finally {
            VideoApiServer.unreachable = false;
        }
        f.mErrorView.findViewById(ViewIds.error_btn_retry).performClick();
        waitLoaded();
        assertEquals(View.GONE, f.mErrorView.getVisibility());
        assertEquals("长河落日", f.mTitleView.getText().toString());
    }

    @Test
    public void yearAndSiteChoicesReloadTheEpisodes() throws Exception {
        open("s1", 3);
        waitLoaded();
        assertEquals(3, episodes().size());
        // The year bar: 2013, 2012.
        ViewGroup years = (ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.seasons)).getChildAt(0);
        // Index 1 of the year bar is the second year. Clicking it reloads the episodes, so
        // waitLoaded runs again.
        years.getChildAt(1).performClick();
        waitLoaded();
        assertEquals("2012", f.mVideoDetail.getCurrentYear());
        assertEquals(3, episodes().size());
        assertTrue(episodes().get(0).pageUrl.contains("/play/s1_"));

        // Position 1 chooses the second of the two sites, with a null view and id 1; the reloaded
        // page URLs then carry that site's query.
        f.mSiteList.performItemClick(null, 1, 1);
        waitLoaded();
        assertTrue(episodes().get(0).pageUrl.endsWith("?site=mirror.example"));
    }

    @Test
    public void seasonChoiceOpensThatSeason() throws Exception {
        open("c1", 4);
        waitLoaded();
        assertEquals(26, episodes().size());
        // The season bar: 第1季 (this one), 第2季.
        ViewGroup seasons = (ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.seasons)).getChildAt(0);
        // The second season is a different album, as the new title and the c3 page URLs show.
        seasons.getChildAt(1).performClick();
        waitLoaded();
        assertEquals("机甲少年 第2季", f.mTitleView.getText().toString());
        assertEquals(3, episodes().size());
        assertTrue(episodes().get(0).pageUrl.contains("/play/c3_"));
    }

    @Test
    public void playResumesHistoryElseFirstAvailableEpisode() throws Exception {
        open("t2", 2);
        waitLoaded();
        activity.findViewById(ViewIds.play).performClick();
        Intent first = started();
        assertEquals(PlayerActivity.class.getName(), first.getComponent().getClassName());
        // With no history record, play starts at the first episode.
        assertEquals(episodes().get(0).episode, first.getBundleExtra("video").getString("episode"));

        // Watched up to episode 5 on this site: play continues there.
        DownloadConfig watched = f.mVideoDetail.getAlbum();
        // Marks the album as watched with episode 5 (index 4) as current, and stores it through
        // the DB writer so the reopened page finds a history record.
        watched.isWatched = true;
        watched.current = episodes().get(4);
        DBWriterImpl.getInstance().applyTaskAction(watched, com.baidu.video.db.DBWriter.Action.Add);
        try {
            // The page is reopened so that it reads the stored record while loading; the play
            // label then shows the resume state.
            open("t2", 2);
            waitLoaded();
            assertEquals("继续播放", f.mPlayText.getText().toString());
            activity.findViewById(ViewIds.play).performClick();
            assertEquals("5", started().getBundleExtra("video").getString("episode"));
        } finally {
            // The Delete runs even if an assertion fails; the @After also empties the album table.
            DBWriterImpl.getInstance().applyTaskAction(watched, com.baidu.video.db.DBWriter.Action.Delete);
        }
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) VideoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the shadow connectivity manager's active network with a connected network of
        // the given type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadPageConfirmsOffWifiThenHandsTheEpisodeToTheDownloadManager() throws Exception {
        // Mounted storage, plus registered block counts for its directory, gives space queries on
        // the external storage directory real numbers to work with.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // On mobile data, the episode click asks for confirmation in a dialog, which is accepted
        // through its positive button.
        network(ConnectivityManager.TYPE_MOBILE);
        open("t1", 2);
        waitLoaded();
        activity.findViewById(ViewIds.download).performClick();
        waitLoaded();
        assertEquals(View.VISIBLE, f.mDownloadPageView.getVisibility());
        assertEquals("离线下载", ((android.widget.TextView) activity.findViewById(ViewIds.detail_title)).getText().toString());
        episodeButton(f.mDownloadPageView, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        // Builds the task for episode 0 with the album only to get its key. This built task is not
        // handed to the manager; the key matches the task the click added.
        String key = TaskUtils.buildVideoTask(episodes().get(0), f.mVideoDetail.getAlbum()).getKey();
        assertNotNull(VideoApplication.getInstance().getDownloadManager().find(key));

        // Back closes the download page but stays on the detail screen.
        activity.onBackPressed();
        assertEquals(View.GONE, f.mDownloadPageView.getVisibility());
        activity.findViewById(ViewIds.detail_titlebar_download).performClick();
        // The intent started by the title bar's download button builds LocalActivity, whose
        // current tab must be the download list.
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, started()).setup().get();
        assertTrue(((LocalFragment) local.getSupportFragmentManager().findFragmentById(ViewIds.local_activity_container)).currentTab instanceof DownloadFragment);
        // Removes the added task so later tests start from an empty download list.
        VideoApplication.getInstance().getDownloadManager().remove(VideoApplication.getInstance().getDownloadManager().find(key));
    }

    @Test
    public void downloadRefusedWithoutStorage() throws Exception {
        // With storage removed, the download button answers with the toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open("m2", 1);
        waitLoaded();
        activity.findViewById(ViewIds.download).performClick();
        assertEquals("未检测到SD卡，请插入SD卡后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The one favourite stored, with the actors of the detail page. */
    private DownloadConfig favourite() {
        // Called once after favouriting and again after playback. The size check of one shows that
        // playback updated the stored row rather than adding a second one.
        List<DownloadConfig> favourites = ((CollectStore) CollectStoreFactory.getStore(activity)).loadAll();
        assertEquals(1, favourites.size());
        assertEquals("m3", favourites.get(0).id);
        assertEquals("J. Moore", favourites.get(0).actor);
        return favourites.get(0);
    }

    @Test
    public void favouriteFromDetailStaysWhenPlayedFromTheSearchPageWhosePlayerShowsAndRemovesIt() throws Exception {
        open("m3", 1);
        waitLoaded();
        activity.findViewById(ViewIds.collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        favourite();

        Intent start = new Intent(activity, SearchActivity.class).putExtra("keyword", "");
        // The search screen starts with a blank keyword; the text is typed and the search button
        // pressed afterward.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        SearchFragment page = (SearchFragment) search.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        page.keywordEdit.setText("星际迷途");
        search.findViewById(ViewIds.search_button).performClick();
        SearchActivityTest.waitShown(page.resultList);
        page.fixedAdapter.getView(0, null, page.resultList).findViewById(ViewIds.play_button).performClick();
        LocalScreensTest.play(search, false);
        // The flag set by playback is read from the stored favourite row.
        assertTrue(favourite().isWatched);
        // the player's button shows the stored favourite: one tap there removes it
        page.fixedAdapter.getView(0, null, page.resultList).findViewById(ViewIds.play_button).performClick();
        LocalScreensTest.play(search, true);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((CollectStore) CollectStoreFactory.getStore(activity)).loadAll().size());
    }

    @Test
    public void favouriteFromThePlayerKeepsTheActors() throws Exception {
        open("m3", 1);
        waitLoaded();
        // Plays from the detail page; with true, the player's favourite button is tapped, and
        // favourite() then checks the stored row, actors included.
        activity.findViewById(ViewIds.play).performClick();
        LocalScreensTest.play(activity, true);
        favourite();
    }
}
