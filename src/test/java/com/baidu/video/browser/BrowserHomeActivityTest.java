package com.baidu.video.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DBWriterImpl;
import unnamed.DatabaseHelper;
import unnamed.PlayParams;
import unnamed.PlayerLauncher;
import unnamed.UrlUtils;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeActivityTest
{
    String base;
    BrowserHomeActivity activity;
    WebView web;
    WebViewClient client;

    @After
    public void clear()
    {
        DBWriterImpl.getInstance().removeAllRecords();
    }

    void start(Intent intent)
    {
        activity = Robolectric.buildActivity(BrowserHomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        web = BrowserHomeFragment.getWebView(BrowserHomeActivity.getBrowserFragment(activity));
        client = shadowOf(web).getWebViewClient();
    }

    /** What the web view does for a page that loads: start, then finish. */
    void load(String url)
    {
        client.onPageStarted(web, url, null);
        ShadowLooper.idleMainLooper();
        client.onPageFinished(web, url);
        ShadowLooper.idleMainLooper();
    }

    /** The screen the sniff result opens. */
    Intent waitStarted() throws Exception
    {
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

    /** From the player's error screen to the browser's search; a site link is sniffed and its videos listed. */
    @Test
    public void searchFromPlayerErrorBrowsesAndSniffsSiteLinks() throws Exception
    {
        base = VideoApiServer.startShared();
        PlayParams video = new PlayParams("short_video_", "\u7530\u56ED", base + "/video/missing.mp4", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.launch(from, video.config, video);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 50 && !player.findViewById(ViewIds.player_error).isShown(); i++)
        {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        player.findViewById(ViewIds.error_btn_yingyin).performClick();
        start(shadowOf(player).getNextStartedActivity());
        String search = base + "/s?wd=" + UrlUtils.encode("\u7530\u56ED");
        assertEquals(search, shadowOf(web).getLastLoadedUrl());

        client.onPageStarted(web, search, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(ViewIds.browser_home_fragment_loadview));
        client.onPageFinished(web, search);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(ViewIds.browser_home_fragment_webview));
        assertEquals(View.GONE, visibility(ViewIds.browser_home_fragment_loadview));
        Cursor rows = DatabaseHelper.getInstance(activity).getReadableDatabase().rawQuery("SELECT url FROM brow_adress_history", null);
        assertEquals(1, rows.getCount());
        rows.close();

        String site = base + "/site/list.html";
        assertTrue(client.shouldOverrideUrlLoading(web, site));
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        Intent spec = waitStarted();
        assertEquals(BrowserSpecActivity.class.getName(), spec.getComponent().getClassName());
        spec.setExtrasClassLoader(SmallSiteUrl.class.getClassLoader());
        assertEquals(3, ((SmallSiteUrl)spec.getParcelableExtra("SmallSiteUrl")).getVideoList().size());
        assertTrue(!BrowserHomeFragment.getProgressDialog(BrowserHomeActivity.getBrowserFragment(activity)).isShowing());
    }

    @Test
    public void pageErrorShowsErrorView()
    {
        start(new Intent());
        String page = "http://127.0.0.1:1/gone.html";
        client.onPageStarted(web, page, null);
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
        activity.findViewById(ViewIds.default_browser_home_image_addpark).performClick();
        activity.findViewById(ViewIds.browser_home_fragment_url_textview).performClick();
        View nav = BrowserHomeActivity.getNavigationFragment(activity).getContentView();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(View.GONE, BrowserHomeActivity.getBrowserFragment(activity).getContentView().getVisibility());
        EditText edit = (EditText)nav.findViewById(ViewIds.browser_suggest_fragment_url_edittext);
        assertEquals(page, edit.getText().toString());
        edit.setText("none");
        assertEquals(1, ((ListView)nav.findViewById(android.R.id.list)).getAdapter().getCount());
        String typed = base.substring("http://".length()) + "/site/album.html";
        edit.setText(typed);
        nav.findViewById(ViewIds.browser_suggest_fragment_go_textview).performClick();
        assertEquals("http://" + typed, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, nav.getVisibility());
        Intent play = waitStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("bdhd://2048|ABCDEF|farm_clip.part1.mp4", play.getBundleExtra("video").getString("url"));

        activity.findViewById(ViewIds.browser_home_fragment_top_markhistory).performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BrowserHistoryActivity.class.getName(), list.getComponent().getClassName());
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("URL_RESULT", page));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        DBWriterImpl.getInstance().deleteByKey(page);
    }
}
