/*
 * Drives SearchActivity under Robolectric against the shared VideoApiServer, covering hot words,
 * suggestions, keyword search, paging, tabs, opening results and back navigation. Each test starts
 * from open(), which builds the activity, takes the SearchFragment from content_layout into f, and
 * waits until the hot-word flow is shown. Server answers arrive off the main thread, so waitShown
 * and the inline loops poll: each pass sleeps and then drains the main looper, instead of
 * asserting at once. Tests read the fragment's lists, adapters, item lists and searchManager
 * directly, and read launches through the shadow activity's queue of started intents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.VideoApiServer;

/**
 * The search screen as the app opens it (the main screen's search button starts SearchActivity) against the
 * stand-in server: hot words, suggestions, keyword search, more pages, tabs, opening results, back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Rebuilt before every test by open(); a test that calls open(Intent) again replaces it.
     */
    private SearchActivity activity;
    /**
     * The SearchFragment found in content_layout of the current activity; open(Intent) assigns it
     * right after activity, so the two belong to the same screen.
     */
    private SearchFragment f;

    /**
     * Runs once before any test in the class; nothing here stops the server, so every test in the
     * class talks to the same instance and its static switches.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
    }

    @Before
    public void open() throws Exception {
        // With an empty keyword extra the screen opens on its hot words, which open(Intent) then
        // waits for.
        open(new Intent(VideoApplication.getInstance(), SearchActivity.class).putExtra("keyword", ""));
    }

    private void open(Intent intent) throws Exception {
        // setup() takes the activity through creation to a resumed, visible state, so the fragment
        // is attached before the next line looks it up.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        f = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content_layout);
        // Waiting here means every test begins after the hot-word request has answered and the
        // flow has been laid out.
        waitShown(f.hotwordFlow);
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), sleeping so background requests can finish
     * and then running what they posted to the main looper; the final assert fails the test if the
     * view never becomes VISIBLE.
     */
    static void waitShown(View v) throws Exception {
        for (int i = 0; i < 250 && v.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    /**
     * Types the keyword and taps the search button, then blocks until the result list shows;
     * callers rely on this before they read fixedItems or normalItems.
     */
    private void search(String keyword) throws Exception {
        f.keywordEdit.setText(keyword);
        activity.findViewById(ViewIds.search_button).performClick();
        waitShown(f.resultList);
    }

    /**
     * Takes the next queued intent this activity started; each call consumes one, so a test that
     * checks several launches reads them in the order they happened.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenSearchButtonOpensHotWordsAndATapSearches() throws Exception {
        // A separate main activity, not the one open() built; the intent its search button starts
        // is fed back into open(Intent) below.
        VideoActivity main = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The main screen reopens the page last chosen: home is chosen here.
        main.goHome();
        // The tagged search button only exists once the home page is laid out, so each pass
        // advances the looper by 50 ms and searches the decor view again, for about 250 passes at
        // most.
        View search = null;
        for (int i = 0; i < 250 && search == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            search = main.getWindow().getDecorView().findViewWithTag(Integer.valueOf(ChannelTitleBar.TAG_SEARCH));
        }
        search.performClick();
        // Reopening with the main screen's own intent replaces activity and f, so the checks below
        // run on the screen as the app launched it.
        open(shadowOf(main).getNextStartedActivity());
        // The flow holds rows as ViewGroups whose children are the word TextViews; this reads the
        // first word of the first row.
        TextView word = (TextView) ((ViewGroup) f.hotwordFlow.getChildAt(0)).getChildAt(0);
        assertEquals("星际迷途", word.getText().toString());
        // Tapping a hot word puts it in the edit box, searches it, and hides the hot words.
        word.performClick();
        waitShown(f.resultList);
        assertEquals("星际迷途", f.keywordEdit.getText().toString());
        assertEquals("m3", ((VideoItem) f.fixedItems.get(0)).getId());
        assertEquals(View.GONE, f.hotwordFlow.getVisibility());
    }

    @Test
    public void suggestionsAfterTypingThenTapSearches() throws Exception {
        f.keywordEdit.setText("大宅");
        // Advancing the main looper's clock by 100 ms lets a suggestion request that the text
        // watcher posted with a delay run before the wait starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitShown(f.suggestList);
        assertEquals("大宅门后", f.suggestList.getAdapter().getItem(0));
        // A null view at position 0 acts as a tap on the first suggestion, which becomes the
        // keyword and is searched.
        f.suggestList.performItemClick(null, 0, 0);
        waitShown(f.resultList);
        assertEquals("大宅门后", f.keywordEdit.getText().toString());
        assertEquals(View.GONE, f.suggestList.getVisibility());
    }

    @Test
    public void emptyKeywordWarnsAndSendsNothing() {
        // Nothing was typed, so the keyword is still the empty text from open().
        activity.findViewById(ViewIds.search_button).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(f.searchManager.isSearching());
    }

    @Test
    public void keywordSearchShowsCardsAndWebRows() throws Exception {
        // A second search in the same screen reuses the rows the first one laid out.
        search("   ");
        // The blank-only keyword still brings up a visible result list, because search() asserts
        // it, so blanks do not take the empty-keyword path of emptyKeywordWarnsAndSendsNothing.
        search("大宅门后 剧情");
        // Results come in two lists: fixedItems holds video cards with their sources and episodes,
        // normalItems the web rows. For this keyword the first card is t1 with 12 episodes in its
        // first source, and the first page has 10 rows.
        VideoItem card = (VideoItem) f.fixedItems.get(0);
        assertEquals("t1", card.getId());
        assertEquals(12, ((VideoSource) card.getSources().get(0)).episodes.size());
        assertEquals(10, f.normalItems.size());
        assertEquals("大宅门后 第1集", ((SearchItem) f.normalItems.get(0)).title);
    }

    @Test
    public void networkFailureShowsErrorViewWhoseRetrySearchesAgain() throws Exception {
        // unreachable is a static switch on the shared server; finally clears it, so later tests
        // see a working server even if the wait fails.
        VideoApiServer.unreachable = true;
        try {
            f.keywordEdit.setText("深海");
            activity.findViewById(ViewIds.search_button).performClick();
            waitShown(f.errorView);
        } finally {
            VideoApiServer.unreachable = false;
        }
        // Retry runs with the server reachable again; the error view hides at once, before the new
        // answer comes back.
        f.errorView.findViewById(ViewIds.error_btn_retry).performClick();
        assertEquals(View.GONE, f.errorView.getVisibility());
        waitShown(f.resultList);
        assertEquals("m6", ((VideoItem) f.fixedItems.get(0)).getId());
    }

    @Test
    public void endOfListLoadsNextPageUntilNoMore() throws Exception {
        search("大宅门后");
        // Paging is checked in native mode, where normalItems backs the list.
        showTab(0);
        AbsListView.OnScrollListener scroll = shadowOf(f.resultList).getOnScrollListener();
        // The listener is called directly with first=8, visible=5, total=13; 8 + 5 = 13 puts the
        // last item on screen, which asks for the next page.
        scroll.onScroll(f.resultList, 8, 5, 13);
        // Polls until normalItems grows past the first page's 10 rows; the second page brings it
        // to 12.
        for (int i = 0; i < 250 && f.normalItems.size() == 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(12, f.normalItems.size());
        assertEquals("大宅门后 第12集", ((SearchItem) f.normalItems.get(11)).title);
        // No more pages: the end of the list asks for nothing.
        scroll.onScroll(f.resultList, 10, 5, 15);
        assertFalse(f.searchManager.isSearching());
    }

    /** Taps the tab row's native (0) or web (1) tab. */
    private void showTab(int tab) {
        // Inflates a tab row from tabAdapter position 0; clicks on its buttons reach the same
        // handlers as the row on screen.
        ViewGroup row = (ViewGroup) f.tabAdapter.getView(0, null, f.resultList);
        row.findViewById(tab == 0 ? ViewIds.tab_normal_result : ViewIds.tab_all_result).performClick();
    }

    @Test
    public void tabsSwitchNativeRowsAndWebPage() throws Exception {
        search("深海");
        // After a search the web tab is the default: the WebView has loaded the app's /s?wd= page,
        // and isNormalMode is false.
        String page = shadowOf(f.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(ApiAddressProvider.appAddress + "/s?wd="));
        assertFalse(f.isNormalMode);
        showTab(0);
        assertTrue(f.isNormalMode);
        // In native mode the adapter's last item is the load-more footer itself, the same instance
        // the fragment holds.
        assertEquals(f.loadMoreFooter, f.resultList.getAdapter().getView(f.resultList.getCount() - 1, null, f.resultList));
        showTab(1);
        assertFalse(f.isNormalMode);

        // Links on the search site stay in the page; others go to SearchActivity.openUrl.
        shadowOf(f.webView).getWebViewClient().shouldOverrideUrlLoading(f.webView, ApiAddressProvider.appAddress + "/play/m6.mp4");
        assertEquals(ApiAddressProvider.appAddress + "/play/m6.mp4", shadowOf(f.webView).getLastLoadedUrl());
        shadowOf(f.webView).getWebViewClient().shouldOverrideUrlLoading(f.webView, "http://127.0.0.2/");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.2/", intent.getDataString());
    }

    @Test
    public void cardOpensDetailAndRowsAndPlayButtonStartThePlayer() throws Exception {
        search("大宅门后");
        // The card view from fixedAdapter position 0 makes this a tap on card t1, which opens the
        // detail page with videoid t1 and videoType 2.
        f.resultList.performItemClick(f.fixedAdapter.getView(0, null, f.resultList), 0, 0);
        Intent detail = started();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("videoid"));
        assertEquals(2, detail.getIntExtra("videoType", 0));

        showTab(0);
        // Clicking position 2 with the first normal row's view starts the player on t1's first
        // episode file.
        f.resultList.performItemClick(f.normalAdapter.getView(0, null, f.resultList), 2, 2);
        Intent row = started();
        assertEquals(PlayerActivity.class.getName(), row.getComponent().getClassName());
        assertTrue(row.getBundleExtra("video").getString("url").endsWith("/video/t1_1.mp4"));
        // liked in the player, the row's video plays again from 我的收藏
        PlayerTest.decodes(row.getBundleExtra("video").getString("url"));
        // The player is built from the row's own intent, liked, left with back, and destroyed
        // before the favourites screen is opened.
        ActivityController<PlayerActivity> liked = Robolectric.buildActivity(PlayerActivity.class, row).setup();
        liked.get().findViewById(ViewIds.btn_like).performClick();
        liked.get().findViewById(ViewIds.btn_back).performClick();
        liked.destroy();
        VideoActivity favourites = LocalScreensTest.menu("我的收藏");
        shadowOf((ListView) favourites.findViewById(ViewIds.list_view)).performItemClick(0);
        Intent again = shadowOf(favourites).getNextStartedActivity();
        assertEquals(row.getBundleExtra("video").getString("url"), again.getBundleExtra("video").getString("url"));
        // Empties the album table, so the favourite added here does not carry over into later
        // tests.
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("album", null, null);

        // The card's video_ctrl_play starts the player with an album bundle for t1, not a single
        // video bundle.
        f.fixedAdapter.getView(0, null, f.resultList).findViewById(ViewIds.video_ctrl_play).performClick();
        Intent episode = started();
        assertEquals(PlayerActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals("t1", episode.getBundleExtra("album").getString("id"));

        // 播放 plays the card's index, its latest episode.
        f.fixedAdapter.getView(0, null, f.resultList).findViewById(ViewIds.play_button).performClick();
        Intent play = started();
        Bundle latest = play.getBundleExtra("video");
        assertEquals("12", latest.getString("index"));
        assertTrue(latest.getString("url").endsWith("/video/t1_12.mp4"));
        // the player plays the link as it is
        String url = PlayerTest.decodes(latest.getString("url"));
        // The player is built from the play intent, checked to be prepared on the decoded URL, and
        // destroyed so it does not outlive the test.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        assertTrue(PlayerTest.playing(player.get(), url).isPrepared());
        player.destroy();
    }

    @Test
    public void backClosesSuggestionsThenResultsThenLeaves() throws Exception {
        search("大宅门后");
        // The first edit after a search asks for nothing (SearchTextWatcher); the next one does.
        f.keywordEdit.setText("深");
        f.keywordEdit.setText("深海");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitShown(f.suggestList);
        // Back works in three steps: the first hides the suggestions and keeps the results, the
        // second returns to the hot words, and only the third finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, f.suggestList.getVisibility());
        assertEquals(View.VISIBLE, f.resultList.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, f.hotwordFlow.getVisibility());
        assertEquals(View.GONE, f.resultList.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
