package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ErrorView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    VideoActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
    }

    /** Leaves the shared database's answer cache empty, as the other tests expect. */
    @After
    public void cleanUp() {
        VideoApiServer.unreachable = false;
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("task_cache", null, null);
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    Fragment open(int category, String name) throws InterruptedException {
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
        if (category != 0) {
            activity.openChannel(category, name);
            idle();
        }
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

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

    String nextActivity() {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void homeShowsBannerAndSectionsThenRefreshes() throws Exception {
        // a first run: the preference store made anew on this test's application
        java.lang.reflect.Field store = SnifferConfigProvider.class.getDeclaredField("prefs");
        store.setAccessible(true);
        store.set(null, null);
        RecommendFragment home = (RecommendFragment) open(0, null);
        assertEquals(4, home.videoInfos.size());
        ListView list = home.pullListView.getRefreshableView();
        assertEquals("[电影, 电视剧, 综艺, 动漫, 短视频]", texts(list.getAdapter(), list, ViewIds.hot_title).toString());
        // the first-run helper covers the page until touched
        View helper = (View) find(home.getView(), "向右滑动").getParent();
        long t = SystemClock.uptimeMillis();
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(find(home.getView(), "向右滑动"));
        pull(home.pullListView);
        idle();
        assertTrue(find(home.pullListView, "最后更新：").isShown());
    }

    @Test
    public void homeNetworkFailureShowsErrorAndRetryReloads() throws Exception {
        cleanUp();
        VideoApiServer.unreachable = true;
        RecommendFragment home = (RecommendFragment) open(0, null);
        assertTrue(home.errorView.isShown());
        VideoApiServer.unreachable = false;
        home.errorView.findViewWithTag(Integer.valueOf(ErrorView.TAG_RETRY)).performClick();
        idle();
        assertFalse(home.errorView.isShown());
        assertEquals(4, home.videoInfos.size());
    }

    @Test
    public void homeClicksOpenDetailPlayerChannelAndSearch() throws Exception {
        RecommendFragment home = (RecommendFragment) open(0, null);
        ListView list = home.pullListView.getRefreshableView();
        ViewPager pager = ((BannerView) list.getAdapter().getView(0, null, list)).getBannerViewPager();
        pager.findViewWithTag(Integer.valueOf(0)).performClick();
        assertTrue(nextActivity().contains("videoid=m3"));
        pager.setCurrentItem(2);
        pager.findViewWithTag(Integer.valueOf(2)).performClick();
        assertTrue(nextActivity().startsWith(PlayerActivity.class.getName()));
        // the "more" of the movie section opens the movie channel
        list.findViewById(ViewIds.hot_more).performClick();
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        assertEquals("movie", ((ChannelVideoListFragment) page).channelKey);
    }

    @Test
    public void channelListFiltersAndACellOpensDetail() throws Exception {
        ChannelVideoListFragment movies = (ChannelVideoListFragment) open(0x2002, "movie");
        assertEquals(6, movies.displayList.size());
        assertTrue(movies.filterItems.size() > 0);
        find(movies.filterView, "香港").performClick();
        idle();
        assertTrue(movies.videoQuery.isFiltered());
        assertEquals(2, movies.displayList.size());
        View row = movies.videoAdapter.getView(0, null, movies.listView);
        ((View) find(row, "海上追风").getParent()).performClick();
        assertTrue(nextActivity().contains("videoid=m2"));
    }

    @Test
    public void rankingTabsLoadAndARowOpensDetail() throws Exception {
        open(0, null);
        activity.openCommon(0x1000, "ranking");
        idle();
        RankingFragment ranking = (RankingFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        ranking.getView().findViewById(ViewIds.tvplay_text).performClick();
        idle();
        ListView list = (ListView) ranking.listViews.get("tvplay");
        assertEquals(3, ((RankingRequest) ranking.requests.get("tvplay")).getVideos().size());
        list.performItemClick(null, 0, 0);
        assertTrue(nextActivity().contains("videoid=t1"));
    }

    @Test
    public void shortVideosLoadMoreAndATapPlays() throws Exception {
        ShortVideoFragment shorts = (ShortVideoFragment) open(0x2003, "short");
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
        assertEquals(((TextView) row.findViewById(ViewIds.channel_short_video_title)).getText().toString(),
                ((TextView) player.findViewById(ViewIds.play_title_info_name)).getText().toString());
    }
}
