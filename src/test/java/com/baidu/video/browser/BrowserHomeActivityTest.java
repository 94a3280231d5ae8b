/*
 * Drives the browser home screen by calling its WebViewClient callbacks directly, since the shadow
 * WebView only records the URLs it is asked to load. load() plays a page's start and finish, and
 * link() fetches the real HTML from the shared VideoApiServer to find a link's address. The tests
 * follow flows from the launcher menu, the player's error screen and the address bar into
 * sniffing, the spec and picker screens, the player and the download manager. waitStarted() waits
 * for the activity a sniff starts from another thread. @After empties the database and makes the
 * server reachable again, so one test's state does not reach the next.
 */
package com.baidu.video.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.sniffer.LocalSnifferActivity;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DBWriterImpl;
import unnamed.DatabaseHelper;
import unnamed.NavigationItem;
import unnamed.StringIds;
import unnamed.UrlUtils;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeActivityTest
{
    /**
     * Address of the shared server; set by the tests that start it.
     */
    String base;
    BrowserHomeActivity activity;
    WebView web;
    WebViewClient client;

    @After
    public void clear()
    {
        DBWriterImpl.getInstance().removeAllRecords();
        // A test that fails while the server is marked unreachable would otherwise leave it down
        // for later tests.
        VideoApiServer.unreachable = false;
    }

    void start(Intent intent)
    {
        activity = Robolectric.buildActivity(BrowserHomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The web view belongs to the browser fragment, and the client is the one the activity
        // installed on it, taken from the shadow so its callbacks can be called.
        web = BrowserHomeFragment.getWebView(BrowserHomeActivity.getBrowserFragment(activity));
        client = shadowOf(web).getWebViewClient();
    }

    /** What the web view does for a page that loads: start, then finish. */
    void load(String url)
    {
        client.onPageStarted(web, url, null);
        // Idling between the two callbacks lets work that onPageStarted posted run before
        // onPageFinished, in the order a real load gives.
        ShadowLooper.idleMainLooper();
        client.onPageFinished(web, url);
        ShadowLooper.idleMainLooper();
    }

    /** The screen the sniff result opens. */
    Intent waitStarted() throws Exception
    {
        // Polls at most 250 times at 20 ms, about 5 seconds, idling the main looper each round so
        // results posted by a sniff thread are delivered. Returns null if nothing was started in
        // that time.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    int visibility(int id)
    {
        return activity.findViewById(id).getVisibility();
    }

    /** The address of the link with this text on the page the web view shows, read as the web view reads it. */
    static String link(String page, String text) throws Exception
    {
        // With "\\A" as the delimiter the Scanner returns the whole stream as one token. The
        // pattern needs the href's closing quote directly followed by ">", the quoted link text
        // and "<", and the page is the failure message if no such link exists.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher m = Pattern.compile("href=\"([^\"]+)\">" + Pattern.quote(text) + "<").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** The launcher's browser row opens the start page; its album link is sniffed: the album's videos, then its episode groups in the picker. */
    @Test
    public void menuRowOpensStartPageAndItsAlbumLinkListsVideosAndEpisodes() throws Exception
    {
        base = VideoApiServer.startShared();
        VideoActivity launcher = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ListView menu = (ListView)launcher.findViewById(ViewIds.menu_list);
        int row = 0;
        // The row is found by its title text rather than a fixed position, then clicked with that
        // position as both position and id.
        while (!"\u6D4F\u89C8\u5668".equals(((NavigationItem)menu.getAdapter().getItem(row)).getTitle()))
            row++;
        menu.performItemClick(null, row, row);
        start(shadowOf(launcher).getNextStartedActivity());
        String home = shadowOf(web).getLastLoadedUrl();
        assertTrue(home, home.startsWith(base + "/"));
        load(home);
        // On the start page both the bookmark and refresh buttons are disabled; after the album
        // page loads, refresh is enabled.
        assertFalse(activity.findViewById(ViewIds.default_browser_home_image_addpark).isEnabled());
        assertFalse(activity.findViewById(ViewIds.default_browser_home_image_refresh).isEnabled());

        String album = link(home, "\u7530\u56ED\u65E5\u8BB0");
        // The link is first offered to shouldOverrideUrlLoading, as a tap on it would be, then
        // loaded. The sniff of that page starts the spec screen, which waitStarted returns.
        client.shouldOverrideUrlLoading(web, album);
        load(album);
        assertTrue(activity.findViewById(ViewIds.default_browser_home_image_refresh).isEnabled());
        BrowserSpecActivity spec = Robolectric.buildActivity(BrowserSpecActivity.class, waitStarted()).setup().get();
        assertEquals("\u7530\u56ED\u65E5\u8BB0", ((TextView)spec.findViewById(ViewIds.brow_spec_name)).getText().toString());
        assertEquals(4, ((LinearLayout)spec.findViewById(ViewIds.brow_sepc_list)).getChildCount());
        spec.findViewById(ViewIds.brow_spec_download).performClick();
        BrowSpecSelectActivity picker = Robolectric.buildActivity(BrowSpecSelectActivity.class, shadowOf(spec).getNextStartedActivity()).setup().get();
        LinearLayout specs = (LinearLayout)picker.findViewById(ViewIds.brow_spec_select_list_layout);
        // The picker fills its list asynchronously.
        BrowserSpecActivityTest.waitFor(specs);
        assertEquals(3, specs.getChildCount());
        assertEquals("\u7B2C1\u96C6", ((TextView)specs.getChildAt(0)).getText().toString());
        // a picked http link downloads under the last part of its path
        specs.getChildAt(0).performClick();
        VideoTask task = VideoApplication.getInstance().getDownloadManager().find(link(album, "\u7B2C1\u96C6"));
        assertEquals("farm_clip.part1.mp4", task.getTitle());
        // Removed so the task does not stay in the process-wide download manager for later tests.
        VideoApplication.getInstance().getDownloadManager().remove(task);
    }

    /** From the player's error screen (an episode's page not sniffed, server down) to the browser's search for the title and episode; the found video plays. */
    @Test
    public void searchFromPlayerErrorFindsTheVideoAndPlaysIt() throws Exception
    {
        base = VideoApiServer.startShared();
        Intent detail = new Intent(VideoApplication.getInstance(), VideoDetailActivity.class).putExtra("videoid", "t1").putExtra("videoType", 2);
        VideoDetailActivity from = Robolectric.buildActivity(VideoDetailActivity.class, detail).setup().get();
        // The play click is repeated each round until the detail screen starts an activity, for at
        // most about 5 seconds.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            from.findViewById(ViewIds.play).performClick();
            next = shadowOf(from).getNextStartedActivity();
        }
        // Made unreachable before the player starts, so the episode page cannot be sniffed and the
        // player falls back to its error screen.
        VideoApiServer.unreachable = true;
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The player hands the page to LocalSnifferActivity, which has to be built for the sniff
        // to run at all.
        Robolectric.buildActivity(LocalSnifferActivity.class, shadowOf(player).getNextStartedActivity()).setup();
        // the page's sniff times out; its answer comes through the sniffer's own thread
        for (int i = 0; i < 100 && !player.findViewById(ViewIds.player_error).isShown(); i++)
        {
            Thread.sleep(20);
            // Each round advances the main looper's clock by one second, so the sniff's timeout is
            // reached within the loop.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(player.findViewById(ViewIds.player_error).isShown());
        // The server is back before the search, so the browser's search page can load.
        VideoApiServer.unreachable = false;
        player.findViewById(ViewIds.error_btn_yingyin).performClick();
        assertTrue(player.isFinishing());
        start(shadowOf(player).getNextStartedActivity());
        // The expected address is the server's /s search with wd set to the encoded episode title,
        // a space and the yingyin string.
        String search = base + "/s?wd=" + UrlUtils.encode("\u5927\u5B85\u95E8\u540E1 " + activity.getString(StringIds.yingyin));
        assertEquals(search, shadowOf(web).getLastLoadedUrl());

        client.onPageStarted(web, search, null);
        ShadowLooper.idleMainLooper();
        // During a load the loading view shows; after onPageFinished the web view shows and the
        // loading view is gone.
        assertEquals(View.VISIBLE, visibility(ViewIds.browser_home_fragment_loadview));
        client.onPageFinished(web, search);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(ViewIds.browser_home_fragment_webview));
        assertEquals(View.GONE, visibility(ViewIds.browser_home_fragment_loadview));
        // The finished search page is recorded once in brow_adress_history.
        Cursor rows = DatabaseHelper.getInstance(activity).getReadableDatabase().rawQuery("SELECT url FROM brow_adress_history", null);
        assertEquals(1, rows.getCount());
        rows.close();

        // Returning true means the app takes the link itself and sniffs it; the result starts the
        // player with the video's URL, and the progress dialog is no longer showing afterwards.
        assertTrue(client.shouldOverrideUrlLoading(web, link(search, "\u5927\u5B85\u95E8\u540E")));
        Intent play = waitStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBundleExtra("video").getString("url").endsWith("/video/t1.mp4"));
        assertTrue(!BrowserHomeFragment.getProgressDialog(BrowserHomeActivity.getBrowserFragment(activity)).isShowing());
    }

    @Test
    public void pageErrorShowsErrorView()
    {
        start(new Intent());
        // Port 1 on loopback; no server is involved in this test.
        String page = "http://127.0.0.1:1/gone.html";
        client.onPageStarted(web, page, null);
        // An error between start and finish marks the load failed, so finishing shows the
        // connection error view instead of the web view.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", page);
        client.onPageFinished(web, page);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(ViewIds.browser_home_fragment_connection_error));
        assertEquals(View.GONE, visibility(ViewIds.browser_home_fragment_webview));
    }

    /** A visited and bookmarked page is suggested; a typed address gets http:// and loads; a bookmark picked in the list loads. */
    @Test
    public void addressBarSuggestsVisitedPagesAndLoadsTypedAddress() throws Exception
    {
        base = VideoApiServer.startShared();
        start(new Intent());
        String page = base + "/site/none.html";
        client.shouldOverrideUrlLoading(web, page);
        load(page);
        // The page is visited and then bookmarked with default_browser_home_image_addpark.
        activity.findViewById(ViewIds.default_browser_home_image_addpark).performClick();
        // Tapping the address text swaps in the navigation fragment, which hides the browser
        // fragment and prefills the current page's address.
        activity.findViewById(ViewIds.browser_home_fragment_url_textview).performClick();
        View nav = BrowserHomeActivity.getNavigationFragment(activity).getContentView();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(View.GONE, BrowserHomeActivity.getBrowserFragment(activity).getContentView().getVisibility());
        EditText edit = (EditText)nav.findViewById(ViewIds.browser_suggest_fragment_url_edittext);
        assertEquals(page, edit.getText().toString());
        edit.setText("none");
        // The page was both visited and bookmarked, yet typing part of its address yields a single
        // suggestion row.
        assertEquals(1, ((ListView)nav.findViewById(android.R.id.list)).getAdapter().getCount());
        String typed = base.substring("http://".length()) + "/site/list.html";
        edit.setText(typed);
        nav.findViewById(ViewIds.browser_suggest_fragment_go_textview).performClick();
        assertEquals("http://" + typed, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, nav.getVisibility());
        Intent spec = waitStarted();
        assertEquals(BrowserSpecActivity.class.getName(), spec.getComponent().getClassName());
        // The class loader is needed to unparcel the SmallSiteUrl extra; the sniffed list page
        // holds 3 videos.
        spec.setExtrasClassLoader(SmallSiteUrl.class.getClassLoader());
        assertEquals(3, ((SmallSiteUrl)spec.getParcelableExtra("SmallSiteUrl")).getVideoList().size());

        activity.findViewById(ViewIds.browser_home_fragment_top_markhistory).performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BrowserHistoryActivity.class.getName(), list.getComponent().getClassName());
        // The history screen is opened for a result; returning RESULT_OK with "URL_RESULT" makes
        // the web view load that address.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("URL_RESULT", page));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Removes the bookmark this test added.
        DBWriterImpl.getInstance().deleteByKey(page);
    }
}
