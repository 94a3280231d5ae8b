/*
 * Holds the shared helpers for the settings tests, plus one test of NetworkMonitor. waitFor, get,
 * Recorder and setNetwork are static and imported by SettingsScreensTest. setNetwork and sdCard
 * change Robolectric's shadow state, send the matching system broadcast and drain the main looper,
 * so the app's receivers have seen the change before the next line. The test asks NetworkMonitor,
 * through setFilterCallback, whether to go ahead with no network, on Wi-Fi and on mobile. It also
 * checks the bus event and follows the SD-card state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.baidu.video.ui.VideoActivity;
import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetUsable;
import com.baidu.video.event.EventId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.time.Duration;

import apiserver.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsServicesTest {

    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VideoApiServer.startShared();
    }

    /**
     * Up to 300 passes, each sleeping 20 ms and advancing the main looper's clock by 100 ms, so
     * delayed posts run faster than real time; the final assertTrue fails the test if done never
     * holds.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one string; an empty body makes next() throw NoSuchElementException.
        String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return s;
    }

    /**
     * Collects everything it receives in one list, in arrival order: event data, detect results,
     * and the string failed for a failed prompt.
     */
    static final class Recorder implements EventListener, FilterCallback {
        final List<Object> got = new ArrayList<Object>();

        public void onEvent(EventId id, EventData data) {
            got.add(data);
        }

        public void onDetectResult(DetectPromptReturn result) {
            got.add(result);
        }

        public void onPromptFailed() {
            got.add("failed");
        }
    }

    /**
     * A negative type leaves no active network; any other value becomes a connected network of
     * that type.
     */
    static void setNetwork(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the shadow storage state, then broadcasts the matching media action for the SD-card
     * path.
     */
    static void sdCard(String state, String action) {
        ShadowEnvironment.setExternalStorageState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, android.net.Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkChecksAnswerNoNetworkGoOrAskAndStateChangesAreDispatched() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        NetworkMonitor monitor = (NetworkMonitor) activity.getService(NetworkMonitor.class);
        Recorder result = new Recorder();
        // The first check runs with no network and answers eNoNetAvailable; the second, on Wi-Fi,
        // answers eTrue.
        setNetwork(-1);
        monitor.setFilterCallback(result);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        monitor.setFilterCallback(result);
        ShadowLooper.idleMainLooper();
        assertEquals(FilterCallback.DetectPromptReturn.eNoNetAvailable, result.got.get(0));
        assertEquals(FilterCallback.DetectPromptReturn.eTrue, result.got.get(1));

        Recorder events = new Recorder();
        EventBus.getInstance().addListener(events);
        // The switch to mobile publishes a NetUsableChange with ePrompt to the listener added just
        // above.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertSame(NetUsable.ePrompt, ((NetUsableChange) events.got.get(0)).currentUsable);
        // On mobile the check opens a dialog, and tapping its positive button answers eTrue.
        monitor.setFilterCallback(result);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(ViewIds.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FilterCallback.DetectPromptReturn.eTrue, result.got.get(2));

        sdCard(Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
        // isSdCardMounted follows each mount and unmount broadcast.
        assertTrue(monitor.isSdCardMounted());
        sdCard(Environment.MEDIA_UNMOUNTED, Intent.ACTION_MEDIA_UNMOUNTED);
        assertFalse(monitor.isSdCardMounted());
        // Removed so the shared bus stops feeding this test's recorder in later tests.
        EventBus.getInstance().removeListener(events);
    }
}
