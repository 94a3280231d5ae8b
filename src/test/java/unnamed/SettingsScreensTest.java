/*
 * Exercises the settings area under Robolectric against the shared VideoApiServer: toggles, cache
 * size and clearing, the update check, the about page, feedback, and the recommended-apps web
 * page. The helpers settings(), feedback() and moreApps() reach each screen as the app does: they
 * tap the row, then build the next activity from the intent the previous one started. Network and
 * file work finishes off the main thread, so waits go through SettingsServicesTest.waitFor, which
 * polls a condition while advancing the main looper. Static server switches
 * (VideoApiServer.unreachable, UpdateEndpoint.newest, FeedbackEndpoint.refusing) are set only
 * inside try/finally, so the shared server is reset for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsServicesTest.get;
import static unnamed.SettingsServicesTest.setNetwork;
import static unnamed.SettingsServicesTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.video.detect.NetUsable;
import com.baidu.video.event.EventId;
import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.SettingsActivity;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.FeedbackEndpoint;
import apiserver.UpdateEndpoint;
import apiserver.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Base address from startShared; used to read the server's stored feedback and to check the
     * more-apps URL.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VideoApiServer.startShared();
    }

    /**
     * Each call builds a new, resumed SettingsActivity; nothing shares it between tests.
     */
    static Activity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void settingsShowTheirRowsAndStoreTheToggles() {
        Activity activity = settings();
        // Settings use the third-level title bar, not the personal one; the third-apps row is
        // shown and the push row is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.thirdary_titlebar).getVisibility());
        assertEquals("设置", ((TextView) activity.findViewById(ViewIds.titlebar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(ViewIds.personal_titlebar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.settings_third_apps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.settings_push).getVisibility());
        CheckBox gesture = (CheckBox) activity.findViewById(ViewIds.settings_gesture_checkbox);
        assertTrue(gesture.isChecked());
        // Each tap stores the new state at once, without leaving the screen.
        gesture.performClick();
        assertFalse(AppPrefsProvider.getInstance(activity).isGestureEnabled());
        gesture.performClick(); // back on: the shared setting as the player tests expect it

        // On a mobile network, turning the no-Wi-Fi prompt back on reports ePrompt as the current
        // usability.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        SettingsServicesTest.Recorder events = new SettingsServicesTest.Recorder();
        EventBus.getInstance().addListener(EventId.eNetStateChanged, events);
        CheckBox prompt = (CheckBox) activity.findViewById(ViewIds.settings_3g_suggest);
        assertTrue(prompt.isChecked());
        // Turning the prompt off publishes nothing; turning it on again publishes one
        // NetUsableChange, read below as events.got.get(0).
        prompt.performClick();
        assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("no_wifi_prompt", true));
        assertTrue(events.got.isEmpty());
        prompt.performClick();
        assertTrue(activity.getSharedPreferences("setting", 0).getBoolean("no_wifi_prompt", false));
        assertSame(NetUsable.ePrompt, ((NetUsableChange) events.got.get(0)).currentUsable);
        // Removed so the shared EventBus stops recording into this test's list during later tests.
        EventBus.getInstance().removeListener(events);
    }

    @Test
    public void cacheSizeIsShownOnEachStartAndClearingDeletesFilesButKeepsFolders() throws Exception {
        // The screen measures cache/pics; a 2 MB file is 2 × 1048576 = 2097152 bytes, which shows
        // as 2.00 MB.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics");
        dir.mkdirs();
        write(new File(dir, "a"), 2);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        final Activity activity = controller.get();
        final TextView count = (TextView) activity.findViewById(ViewIds.cache_buffer_count);
        // The size text only becomes visible once the count in the background has finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("当前缓存：2.00 MB", count.getText().toString());

        // Clearing shows the spinner at once; when it finishes, the text reads 0.00 MB, the folder
        // remains but is empty, and the spinner hides again.
        activity.findViewById(ViewIds.settings_clear_buffer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cleaning_buffer_icon).getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "当前缓存：0.00 MB".equals(count.getText().toString());
            }
        });
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(ViewIds.cleaning_buffer_icon).getVisibility());

        // away on the feedback page while files are cached, then back: the size is measured again
        activity.findViewById(ViewIds.settings_feedback).performClick();
        // The 1 MB file b is written while the activity is stopped, so 1.00 MB after restart() and
        // resume() shows the size is measured again on return.
        controller.pause().stop();
        write(new File(dir, "b"), 1);
        controller.restart().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "当前缓存：1.00 MB".equals(count.getText().toString());
            }
        });
    }

    /**
     * Writes megabytes × 1024 × 1024 zero bytes; the callers here pass 1 or 2.
     */
    static void write(File file, int megabytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[megabytes * 1024 * 1024]);
        out.close();
    }

    /**
     * A waitFor condition that holds once the latest toast has exactly this text; a toast with the
     * same text from an earlier step would also satisfy it.
     */
    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void updateCheckAsksTheServerAndAboutShowsTheVersion() throws Exception {
        Activity activity = settings();
        View update = activity.findViewById(ViewIds.settings_update);
        // A newest value of 1.1 makes the server report a newer version; finally puts it back to
        // null because the endpoint is shared.
        UpdateEndpoint.newest = "1.1";
        try {
            update.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
        } finally {
            UpdateEndpoint.newest = null;
        }
        // The dialog shows the version the server reported.
        assertEquals("最新版本：1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // a new version waits: the exit dialog's quit leaves the process alive
        ActivityController<VideoActivity> main = Robolectric.buildActivity(VideoActivity.class).setup();
        DownloadEngineTest.quit(main.get());
        main.pause().stop().destroy();
        // ShadowProcess records kills, so false here means quitting left this process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // asked again: nothing newer, then the server out of reach
        update.performClick();
        waitFor(toast("当前已是最新版本"));
        // With the server unreachable, the check ends in the network-error toast; finally restores
        // the server.
        VideoApiServer.unreachable = true;
        try {
            update.performClick();
            waitFor(toast("网络异常，检查更新失败"));
        } finally {
            VideoApiServer.unreachable = false;
        }

        activity.findViewById(ViewIds.settings_about).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsAboutActivity.class.getName(), next.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(SettingsAboutActivity.class, next).setup().get();
        // The about page shows the app name and version; the title view tagged 1 acts as back and
        // finishes the page.
        assertEquals("视频 1.0", ((TextView) about.findViewById(ViewIds.version_info)).getText().toString());
        about.findViewById(ViewIds.about_title).findViewWithTag(Integer.valueOf(1)).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Opens feedback by tapping the settings row and building FeedbackActivity from the intent
     * that settings started.
     */
    static Activity feedback() {
        Activity activity = settings();
        activity.findViewById(ViewIds.settings_feedback).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
    }

    @Test
    public void feedbackIsPostedAndReadBackByTheServer() throws Exception {
        final Activity activity = feedback();
        ((EditText) activity.findViewById(ViewIds.content_edit_text)).setText("播放时没有声音");
        ((EditText) activity.findViewById(ViewIds.contact_edit_text)).setText("qq 12345");
        // Sending makes the title-bar button unclickable at once, before the reply arrives.
        activity.findViewById(ViewIds.titlebar_button).performClick();
        assertFalse(activity.findViewById(ViewIds.titlebar_button).isClickable());
        // On success the activity finishes, shows the thanks toast and empties the content field.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("发送成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(ViewIds.content_edit_text)).getText().toString());
        // The server's /feedback lists what it stored as JSON, and the content and contact typed
        // above appear in it.
        assertTrue(get(server + "/feedback").contains("{\"content\":\"播放时没有声音\",\"contact\":\"qq 12345\"}"));
    }

    @Test
    public void emptyFeedbackWarnsAndSendsNothing() throws Exception {
        Activity activity = feedback();
        // What the server holds before the attempt, compared again after it.
        String before = get(server + "/feedback");
        ((EditText) activity.findViewById(ViewIds.content_edit_text)).setText("   ");
        activity.findViewById(ViewIds.titlebar_button).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only content counts as empty; the 200 ms sleep and the looper drain give any
        // request time to reach the server before the store is compared.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(before, get(server + "/feedback"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackServerFailureKeepsTheFormAndReenablesSending() throws Exception {
        final Activity activity = feedback();
        VideoApiServer.unreachable = true;
        try {
            ((EditText) activity.findViewById(ViewIds.content_edit_text)).setText("闪退");
            // The content typed here is the text sendFails expects to remain after each failed
            // attempt.
            sendFails(activity);
        } finally {
            VideoApiServer.unreachable = false;
        }
        // sent again, the server refuses it (500): the same failure, nothing stored
        String before = get(server + "/feedback");
        FeedbackEndpoint.refusing = true;
        try {
            sendFails(activity);
        } finally {
            FeedbackEndpoint.refusing = false;
        }
        // Neither failed attempt changed what the server stored.
        assertEquals(before, get(server + "/feedback"));
    }

    /**
     * Clears earlier toasts so an old failure toast cannot satisfy the check, and waits for the
     * button to be clickable again, which marks the end of the attempt. It then checks that the
     * form kept its text and the activity stayed open.
     */
    static void sendFails(final Activity activity) throws Exception {
        ShadowToast.reset();
        activity.findViewById(ViewIds.titlebar_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(ViewIds.titlebar_button).isClickable();
            }
        });
        assertEquals("发送失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("闪退", ((EditText) activity.findViewById(ViewIds.content_edit_text)).getText().toString());
    }

    /**
     * Holds the third-apps activity that moreApps() opened, so a test can pause, stop and destroy
     * it.
     */
    static ActivityController<ThirdAppsActivity> appsScreen;

    static MoreAppsFragment moreApps() {
        Activity activity = settings();
        activity.findViewById(ViewIds.settings_third_apps).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        appsScreen = Robolectric.buildActivity(ThirdAppsActivity.class, next).setup();
        // The page fragment sits in android.R.id.content of ThirdAppsActivity.
        return (MoreAppsFragment) appsScreen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void moreAppsLoadsTheConfiguredPage() throws Exception {
        MoreAppsFragment page = moreApps();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(server + "/moreapps", url);
        assertEquals(View.VISIBLE, page.activity.findViewById(ViewIds.thirdary_titlebar).getVisibility());
        assertEquals("应用推荐", ((TextView) page.activity.findViewById(ViewIds.titlebar_title)).getText().toString());
        // the page's own client, as the WebView calls it: the loading indicator goes once the page is in
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The loading indicator is the root view's last child.
        View loading = page.rootView.getChildAt(page.rootView.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Calling onPageFinished by hand stands in for the WebView reporting the end of the load.
        client.onPageFinished(page.webView, url);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, loading.getVisibility());

        // a tapped app link loads in place; an answer the WebView cannot show goes to the download listener
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(url));
        assertTrue(link.find());
        client.shouldOverrideUrlLoading(page.webView, link.group(1));
        // The test fetches what the WebView now points to; if the answer is not HTML, it calls the
        // download listener as a WebView would, and that listener starts an ACTION_VIEW for the
        // link.
        URLConnection answer = new URL(shadowOf(page.webView).getLastLoadedUrl()).openConnection();
        if (!answer.getContentType().startsWith("text/html")) {
            shadowOf(page.webView).getDownloadListener().onDownloadStart(link.group(1), "", "",
                    answer.getContentType(), answer.getContentLength());
        }
        Intent download = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(link.group(1), download.getDataString());

        // back closes the page
        page.activity.onBackPressed();
        assertTrue(page.activity.isFinishing());
        // Tears down the activity kept in appsScreen.
        appsScreen.pause().stop().destroy();
    }

    @Test
    public void moreAppsPageErrorShowsRetryWhichReloads() {
        MoreAppsFragment page = moreApps();
        WebView web = page.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // An error for the page's own URL shows the error view and sets loadFailed.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", url);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertTrue(page.loadFailed);
        // Loading about:blank first means the final URL check can only pass if retry loads the
        // page again.
        web.loadUrl("about:blank");
        page.errorView.findViewById(ViewIds.error_btn_retry).performClick();
        assertEquals(View.GONE, page.errorView.getVisibility());
        assertFalse(page.loadFailed);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

}
