/*
 * Robolectric tests that launch the main activity against a local API server and drive its pages
 * as a user would: open() builds the activity, optionally taps a side-menu row, and returns
 * whatever fragment fills the content frame. Tests then inspect that fragment's fields and views,
 * click into it, and read the resulting intents through nextActivity(). Network failure is
 * simulated by setting VideoApiServer.unreachable before a load, and cleanUp() clears that flag
 * and the task_cache table after every test so cached answers and failures do not carry into the
 * next one. Asynchronous loads only land after idle() lets time pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.model.VideoInfo;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ErrorView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

import apiserver.VideoApiServer;

/**
 * The main screen's pages as the app opens them: home, a channel list, ranking, short videos.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    /**
     * Set by each open() call; nextActivity() and the navigation checks read it, so a test must
     * open a page before using them.
     */
    VideoActivity activity;

    /**
     * Runs once before any test of the class, so every test talks to the same server instance.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
    }

    /** Leaves the shared database's answer cache empty, as the other tests expect. */
    @After
    public void cleanUp() {
        // Tests that simulate an outage set this flag, and leaving it set would fail the next
        // test's first load.
        VideoApiServer.unreachable = false;
        // A null where-clause deletes every row, so no test can be served from an earlier test's
        // cached responses.
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("task_cache", null, null);
    }

    /**
     * Twenty rounds of 50 ms real sleep plus 50 ms of main-looper time give about one second (20 ×
     * 50 ms) for background work to finish and post its results to the UI thread.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The launcher, then the side menu's row with this title as a user taps it (null: none). */
    Fragment open(String title) throws InterruptedException {
        // a start with no page chosen before (the settings store outlives a test)
        SettingsProvider.getInstance(RuntimeEnvironment.getApplication()).clear();
        // setup() takes the activity through its creation and resume callbacks, so the default
        // page is attached before idle() lets its data arrive.
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
        if (title != null) {
            ListView menu = (ListView) activity.findViewById(ViewIds.menu_list);
            // The search has no upper bound, so the title must exist in the menu; rows are matched
            // by exact title equality.
            int row = 0;
            while (!title.equals(((NavigationItem) menu.getAdapter().getItem(row)).getTitle())) {
                row++;
            }
            // The row index doubles as the item id, and no row view is passed because the menu's
            // click handling is expected to need only the position.
            menu.performItemClick(null, row, row);
            idle();
        }
        // Callers cast this to the page type they expect; a wrong menu title or a navigation that
        // did not happen fails at that cast.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

    /**
     * Each row is inflated afresh (null convertView), and rows without a view of this id, such as
     * a banner or footer, are skipped, so the list can be shorter than getCount().
     */
    static List<String> texts(Adapter adapter, ListView parent, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView text = (TextView) adapter.getView(i, null, parent).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Sends a drag straight down from y=0 to y=600 at x=10 to the view's own onTouchEvent, all
     * three events sharing one timestamp, which is enough to trigger a pull-to-refresh.
     */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** The first text view under view whose text starts with prefix, or null. */
    static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), prefix);
        }
        return found;
    }

    /**
     * Consumes the next queued start from the shadow application, so two calls read two different
     * intents; if nothing was started, the null intent makes getComponent() throw.
     */
    String nextActivity() {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Class name plus the extras' string form lets tests match a detail id with a plain
        // substring check such as "videoid=m3".
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void homeShowsBannerAndSectionsThenRefreshes() throws Exception {
        // a first run: the preference store made anew on this test's application
        java.lang.reflect.Field store = AppPrefsProvider.class.getDeclaredField("prefs");
        // The static field is private, so reflection clears it; the provider then builds a fresh
        // store on this test's application, which gives first-run state.
        store.setAccessible(true);
        store.set(null, null);
        RecommendFragment home = (RecommendFragment) open(null);
        assertEquals(5, home.videoInfos.size());
        ListView list = home.pullListView.getRefreshableView();
        // Only section rows carry hot_title, so this lists the five section headings in display
        // order.
        assertEquals("[电影, 电视剧, 综艺, 动漫, 短视频]", texts(list.getAdapter(), list, ViewIds.hot_title).toString());
        // the first-run helper covers the page until touched
        View helper = (View) find(home.getView(), "向右滑动").getParent();
        long t = SystemClock.uptimeMillis();
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A single ACTION_DOWN is enough to remove the overlay from the page's tree.
        assertNull(find(home.getView(), "向右滑动"));
        pull(home.pullListView);
        idle();
        assertTrue(find(home.pullListView, "最后更新：").isShown());
    }

    @Test
    public void homeNetworkFailureShowsErrorAndRetryReloads() throws Exception {
        // Called explicitly so no cached home answer can hide the simulated outage.
        cleanUp();
        VideoApiServer.unreachable = true;
        RecommendFragment home = (RecommendFragment) open(null);
        assertTrue(home.errorView.isShown());
        VideoApiServer.unreachable = false;
        // The retry control is located by its tag rather than an id.
        home.errorView.findViewWithTag(Integer.valueOf(ErrorView.TAG_RETRY)).performClick();
        idle();
        assertFalse(home.errorView.isShown());
        assertEquals(5, home.videoInfos.size());
    }

    @Test
    public void homeRowReusedForPostersInMemoryKeepsThemWhenItsOldPosterArrives() throws Exception {
        // a fresh start: no poster in memory yet
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        RecommendFragment home = (RecommendFragment) open(null);
        ListView list = home.pullListView.getRefreshableView();
        // the short videos' last two rows, before the list's footer
        int last = list.getAdapter().getCount() - 2;
        // Showing row last-1 first and idling puts its poster into the memory cache.
        View shown = list.getAdapter().getView(last - 1, null, list);
        idle();
        View reused = list.getAdapter().getView(last, null, list);
        // Rebinding the recycled view to last-1 before its own request for row last completes;
        // after idle the late bitmap for row last must not replace the cached poster.
        list.getAdapter().getView(last - 1, reused, list);
        idle();
        // Identity comparison: both rows must hold the very same cached Bitmap.
        assertSame(poster(shown), poster(reused));
    }

    static Object poster(View row) {
        // Assumes the poster has finished loading into a BitmapDrawable; a drawable of another
        // type fails the cast.
        return ((BitmapDrawable) ((ImageView) row.findViewById(ViewIds.channel_short_video_poster_image)).getDrawable()).getBitmap();
    }

    @Test
    public void homeClicksOpenDetailPlayerChannelAndSearch() throws Exception {
        RecommendFragment home = (RecommendFragment) open(null);
        ListView list = home.pullListView.getRefreshableView();
        ViewPager pager = ((BannerView) list.getAdapter().getView(0, null, list)).getBannerViewPager();
        pager.findViewWithTag(Integer.valueOf(0)).performClick();
        assertTrue(nextActivity().contains("videoid=m3"));
        // ViewPager keeps only the current page and its neighbours by default, so the pager is
        // moved next to each page before its tag is looked up.
        pager.setCurrentItem(2);
        pager.findViewWithTag(Integer.valueOf(2)).performClick();
        assertTrue(nextActivity().startsWith(PlayerActivity.class.getName()));
        // a web banner opens its page, a channel banner its channel
        pager.setCurrentItem(4);
        pager.findViewWithTag(Integer.valueOf(4)).performClick();
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("/play/m2.mp4"));
        pager.setCurrentItem(3);
        pager.findViewWithTag(Integer.valueOf(3)).performClick();
        idle();
        // A channel banner replaces the content fragment in place rather than starting an
        // activity.
        assertEquals("comic", ((ChannelVideoListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame)).channelKey);
        activity.goHome();
        idle();
        // home's title bar has no back or home; its history button opens the history
        View titleBar = home.getView().findViewById(ViewIds.titlebar);
        assertEquals(View.GONE, titleBar.findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_HOME)).getVisibility());
        titleBar.findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_HISTORY)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof HistoryFragment);
        activity.goHome();
        idle();
        // the "more" of the movie section opens the movie channel
        list.findViewById(ViewIds.hot_more).performClick();
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        assertEquals("movie", ((ChannelVideoListFragment) page).channelKey);
    }

    @Test
    public void channelListFiltersAndACellOpensDetail() throws Exception {
        ChannelVideoListFragment movies = (ChannelVideoListFragment) open("电影");
        assertTrue(movies.filterItems.size() > 0);
        // the recommended 星际迷途 heads the list, and stays under a filter that matches it
        find(movies.filterView, "美国").performClick();
        idle();
        assertTrue(movies.videoQuery.isFiltered());
        // Seven movies match the filter, and the recommended title is still first.
        assertEquals(7, movies.displayList.size());
        View row = movies.videoAdapter.getView(0, null, movies.listView);
        ((View) find(row, "星际迷途").getParent()).performClick();
        assertTrue(nextActivity().contains("videoid=m3"));
        // the play banner plays its clip; the web banner opens its page in the browser
        ViewPager pager = ((BannerView) movies.listView.getAdapter().getView(0, null, movies.listView)).getBannerViewPager();
        pager.findViewWithTag(Integer.valueOf(0)).performClick();
        Intent play = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The player receives its url in encoded form, so it is decoded before launching a player
        // from the same intent to check playback.
        String url = PlayerTest.decodes(play.getBundleExtra("video").getString("url"));
        assertTrue(PlayerTest.playing(Robolectric.buildActivity(PlayerActivity.class, play).setup().get(), url).isPlaying());
        pager.setCurrentItem(1);
        pager.findViewWithTag(Integer.valueOf(1)).performClick();
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Unlike the home page's web banner, the channel's web banner targets the app's own
        // browser activity.
        assertEquals(BrowserHomeActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getDataString().endsWith("/play/m2.mp4"));
        // the newest first: 青春无悔 (2011-12) before the hotter 追光者 (2011-03)
        find(movies.orderView, "最新").performClick();
        idle();
        assertEquals("青春无悔", ((VideoInfo) movies.displayList.get(2)).getTitle());
        // the channel's title bar: back, title, home and search
        View titleBar = movies.getView().findViewById(ViewIds.channel_titlebar);
        // Channel pages hide the menu icon that home shows.
        assertEquals(View.GONE, titleBar.findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_MENU_ICON)).getVisibility());
        titleBar.findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_HOME)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof RecommendFragment);
    }

    @Test
    public void channelSecondPageFailsThenATapLoadsIt() throws Exception {
        ChannelVideoListFragment movies = (ChannelVideoListFragment) open("电影");
        VideoApiServer.unreachable = true;
        // Selecting the last row reaches the footer and starts the second page while the server is
        // down.
        movies.listView.setSelection(movies.listView.getCount() - 1);
        idle();
        // the failed page waits in the footer, not retried on every relayout
        assertEquals(18, movies.displayList.size());
        assertEquals(activity.getString(StringIds.net_error),
                ((TextView) movies.loadMoreView.findViewById(ViewIds.load_more)).getText().toString());
        VideoApiServer.unreachable = false;
        movies.loadMoreView.performClick();
        idle();
        assertEquals(21, movies.displayList.size());
    }

    @Test
    public void channelFirstLoadErrorMessageTapReloads() throws Exception {
        VideoApiServer.unreachable = true;
        ChannelVideoListFragment movies = (ChannelVideoListFragment) open("电影");
        assertTrue(movies.errorView.isShown());
        VideoApiServer.unreachable = false;
        // Tapping the error message itself, not a separate button, starts the reload.
        movies.errorView.findViewById(ViewIds.error_text_info).performClick();
        idle();
        assertEquals(18, movies.displayList.size());
    }

    @Test
    public void rankingShowsMoviesPagesOnAndARowOpensDetail() throws Exception {
        RankingFragment ranking = (RankingFragment) open("排行榜");
        // the highlighted tab is the list shown
        assertTrue(ranking.getView().findViewById(ViewIds.movie_text).isSelected());
        // Lists, requests and footers are kept in per-tab maps keyed by the channel key, here
        // "movie" and later "tvplay".
        ListView list = (ListView) ranking.listViews.get("movie");
        assertTrue(list.isShown());
        assertEquals(View.GONE, ranking.getView().findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_BACK)).getVisibility());
        assertEquals(20, ((RankingRequest) ranking.requests.get("movie")).getVideos().size());
        // the second page fails and waits in the footer until tapped
        VideoApiServer.unreachable = true;
        list.setSelection(list.getCount() - 1);
        idle();
        LoadMoreView footer = (LoadMoreView) ranking.footers.get("movie");
        assertEquals(activity.getString(StringIds.net_error), ((TextView) footer.findViewById(ViewIds.load_more)).getText().toString());
        VideoApiServer.unreachable = false;
        footer.performClick();
        idle();
        // The first page held 20 items, and the second page adds one.
        assertEquals(21, ((RankingRequest) ranking.requests.get("movie")).getVideos().size());
        // Clicking the tab label switches the list shown before its first row is tapped.
        ranking.getView().findViewById(ViewIds.tvplay_text).performClick();
        idle();
        ((ListView) ranking.listViews.get("tvplay")).performItemClick(null, 0, 0);
        assertTrue(nextActivity().contains("videoid=t1"));
    }

    @Test
    public void shortVideosLoadMoreAndATapPlays() throws Exception {
        ShortVideoFragment shorts = (ShortVideoFragment) open("短视频");
        // a page holds 20: reaching the list's end appended the next page
        assertEquals(24, shorts.getItems().size());
        assertFalse(shorts.request.hasMore());
        View row = shorts.adapter.getView(0, null, shorts.listView);
        ((View) row.findViewById(ViewIds.channel_short_video_title).getParent()).performClick();
        Intent play = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // the short video's link is its media address: it plays with its title shown
        String url = PlayerTest.decodes(play.getBundleExtra("video").getString("url"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertTrue(PlayerTest.playing(player, url).isPlaying());
        // The player shows the same title the row displayed.
        assertEquals(((TextView) row.findViewById(ViewIds.channel_short_video_title)).getText().toString(),
                ((TextView) player.findViewById(ViewIds.play_title_info_name)).getText().toString());
    }
}
