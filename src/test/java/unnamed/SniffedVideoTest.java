package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.sniffer.LocalSnifferActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A page download: its video address found by the local sniffer becomes a child task. */
@RunWith(RobolectricTestRunner.class)
public class SniffedVideoTest
{
    private String base;
    private DownloadManager manager;

    /** The sniffer screen the app opened for the page, loading it. */
    static LocalSnifferActivity screen(String page)
    {
        Intent intent = shadowOf(VideoApplication.getInstance()).getNextStartedActivity();
        assertEquals(page, intent.getStringExtra("LocalSnifferRefer"));
        return Robolectric.buildActivity(LocalSnifferActivity.class, intent).setup().get();
    }

    /** The sniffer screen the app opened for the page, with the site script answering result. */
    static void sniff(String page, String result)
    {
        LocalSnifferActivity sniffer = screen(page);
        shadowOf(sniffer.mWebView).getWebViewClient().onPageFinished(sniffer.mWebView, page);
        ((SnifferJsBridge)shadowOf(sniffer.mWebView).getJavascriptInterface(LocalSnifferActivity.JS_BRIDGE)).callback(page, result);
        ShadowLooper.idleMainLooper();
    }

    static VideoTask waitState(DownloadManager manager, String key, int state) throws Exception
    {
        for (int i = 0; i < 300; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            VideoTask task = manager.find(key);
            if (task != null && task.getState() == state)
                return task;
        }
        throw new AssertionError("state " + state + " not reached: " + manager.find(key));
    }

    @Before
    public void emptyDownloadList() throws Exception
    {
        SettingsServicesTest.setNetwork(ConnectivityManager.TYPE_WIFI);
        TaskService.downloadContext = null;
        for (Object task : new TaskStore().getAllTasks())
            new TaskStore().removeTask((DownloadTask)task);
        base = VideoApiServer.startShared();
        manager = VideoApplication.getInstance().getDownloadManager();
    }

    /** What the detail page hands over for an episode: its page, which the app then sniffs. */
    VideoTask downloadPage(String page) throws Exception
    {
        PlayParams params = new PlayParams();
        params.title = "\u7B2C1\u96C6";
        params.pageUrl = page;
        VideoTask task = TaskUtils.buildVideoTask(params, new DownloadConfig());
        VideoApplication.getInstance().getDownloadManager().start(task);
        ShadowLooper.idleMainLooper();
        return task;
    }

    /** The answers the page's script waits for. */
    static class Answers implements JsResult.ResultReceiver
    {
        final List<JsResult> got = new ArrayList<JsResult>();

        public void onJsResultComplete(JsResult result)
        {
            got.add(result);
        }
    }

    /** A dialog the page shows while it is sniffed is answered, so its script goes on; it may leave the page. */
    @Test
    public void pageDialogsAreAnsweredWhileSniffed() throws Exception
    {
        VideoTask page = downloadPage(base + "/play/t1_1.mp4");
        LocalSnifferActivity sniffer = screen(page.getKey());
        WebChromeClient chrome = shadowOf(sniffer.mWebView).getWebChromeClient();
        Answers answers = new Answers();
        JsResult alert = new JsResult(answers);
        JsResult confirm = new JsResult(answers);
        JsPromptResult prompt = new JsPromptResult(answers);
        JsResult leave = new JsResult(answers);
        assertTrue(chrome.onJsAlert(sniffer.mWebView, page.getKey(), "", alert));
        assertTrue(chrome.onJsConfirm(sniffer.mWebView, page.getKey(), "", confirm));
        assertTrue(chrome.onJsPrompt(sniffer.mWebView, page.getKey(), "", "", prompt));
        assertTrue(chrome.onJsBeforeUnload(sniffer.mWebView, page.getKey(), "", leave));
        assertEquals(Arrays.asList(alert, leave), answers.got);
        assertTrue(shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled());
        manager.remove(page);
    }

    @Test
    public void pageDownloadFailsWithError9WhenNothingFound() throws Exception
    {
        VideoTask page = downloadPage(base + "/play/t1_2.mp4");
        sniff(page.getKey(), "");
        assertEquals(9, waitState(manager, page.getKey(), 4).getErrorCode());
        manager.remove(page);
    }

    /**
     * An episode counts as started while its page is sniffed (one at a time, the next queued); a
     * pause or delete meanwhile closes its sniffer screen and holds, also after a restart; resumed,
     * the page is sniffed again.
     */
    @Test
    public void pauseOrDeleteDuringTheSniffHolds() throws Exception
    {
        VideoTask paused = downloadPage(base + "/play/t1_1.mp4");
        VideoTask deleted = downloadPage(base + "/play/t1_2.mp4");
        assertEquals(1, manager.find(paused.getKey()).getState());
        assertEquals(5, manager.find(deleted.getKey()).getState());
        LocalSnifferActivity screen = screen(paused.getKey());
        manager.stop(paused);
        waitState(manager, paused.getKey(), 2);
        assertTrue(screen.isFinishing());
        // the next one starts once the stop is answered
        waitState(manager, deleted.getKey(), 1);
        screen = screen(deleted.getKey());
        manager.remove(deleted);
        LocalScreensTest.settle();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(VideoApplication.getInstance()).getNextStartedActivity());
        TaskService.downloadContext = null;
        manager = new DownloadManager(VideoApplication.getInstance());
        assertEquals(1, manager.getAllVisible().size());
        assertEquals(1, new TaskStore().getAllTasks().size());
        assertEquals(2, manager.find(paused.getKey()).getState());
        manager.start(paused);
        assertEquals(1, manager.find(paused.getKey()).getState());
        sniff(paused.getKey(), base + "/media/clip.mp4");
        waitState(manager, paused.getKey(), 3);
    }

    /** A sniffed address that a task already has starts nothing: the episode goes, with a tip. */
    @Test
    public void addressAlreadyDownloadedStartsNothing() throws Exception
    {
        VideoTask first = downloadPage(base + "/play/t1_1.mp4");
        VideoTask second = downloadPage(base + "/play/t1_2.mp4");
        sniff(first.getKey(), base + "/media/clip.mp4");
        waitState(manager, first.getKey(), 3);
        sniff(second.getKey(), base + "/media/clip.mp4");
        LocalScreensTest.settle();
        assertEquals(VideoApplication.getInstance().getString(StringIds.download_exist_tip), ShadowToast.getTextOfLatestToast());
        assertNull(manager.find(second.getKey()));
        assertEquals(2, new TaskStore().getAllTasks().size());
        TaskService.downloadContext = null;
        assertEquals(1, new DownloadManager(VideoApplication.getInstance()).getAllVisible().size());
    }

    /** Mobile data while a page is sniffed: its sniffer screen closes, the episode waits with the paused downloads, and on Wi-Fi resumes with them. */
    @Test
    public void pageSniffedWhenMobileDataComesWaitsForWifi() throws Exception
    {
        Robolectric.buildService(TaskService.class).create();
        VideoTask page = downloadPage(base + "/play/t1_1.mp4");
        LocalSnifferActivity screen = screen(page.getKey());
        SettingsServicesTest.setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals(VideoApplication.getInstance().getString(StringIds.download_netchange_notify), ShadowToast.getTextOfLatestToast());
        LocalScreensTest.settle();
        assertTrue(screen.isFinishing());
        assertEquals(2, manager.find(page.getKey()).getState());
        SettingsServicesTest.setNetwork(ConnectivityManager.TYPE_WIFI);
        sniff(page.getKey(), base + "/media/clip.mp4");
        waitState(manager, page.getKey(), 3);
    }
}
