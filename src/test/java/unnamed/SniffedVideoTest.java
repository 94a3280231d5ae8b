package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.sniffer.LocalSnifferActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A page download: its video address found by the local sniffer becomes a child task. */
@RunWith(RobolectricTestRunner.class)
public class SniffedVideoTest
{
    /** The sniffer screen the app opened for the page, with the site script answering result. */
    static void sniff(String page, String result)
    {
        Intent intent = shadowOf(VideoApplication.getInstance()).getNextStartedActivity();
        assertEquals(page, intent.getStringExtra("LocalSnifferRefer"));
        LocalSnifferActivity sniffer = Robolectric.buildActivity(LocalSnifferActivity.class, intent).setup().get();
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
    public void emptyDownloadList()
    {
        TaskService.downloadContext = null;
        for (Object task : new TaskStore().getAllTasks())
            new TaskStore().removeTask((DownloadTask)task);
    }

    VideoTask downloadPage(String page, String found) throws Exception
    {
        ConnectivityManager cm = (ConnectivityManager)VideoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlayParams params = new PlayParams();
        params.title = "\u7B2C1\u96C6";
        params.pageUrl = page;
        VideoTask task = TaskUtils.buildVideoTask(params, new DownloadConfig());
        VideoApplication.getInstance().getDownloadManager().start(task);
        ShadowLooper.idleMainLooper();
        sniff(page, found);
        return task;
    }

    @Test
    public void pageDownloadFailsWithError9WhenNothingFound() throws Exception
    {
        String base = VideoApiServer.startShared();
        DownloadManager manager = VideoApplication.getInstance().getDownloadManager();
        VideoTask page = downloadPage(base + "/page/ep2", "");
        assertEquals(9, waitState(manager, page.getKey(), 4).getErrorCode());
        manager.remove(page);
    }
}
