/*
 * Checks that a media mount or unmount broadcast reaches EventBus listeners through the receiver
 * the app registers: listeners of eSDCardStateChanged and listeners of all events each get the
 * event once with the new state, and a listener of eNetStateChanged gets nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.baidu.video.event.EventId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * Appends the id and then the data for each event, so one event gives two entries.
     */
    static final class Recorder implements EventListener {
        final List<Object> got = new ArrayList<Object>();

        public void onEvent(EventId id, EventData data) {
            got.add(id);
            got.add(data);
        }
    }

    /** The media broadcasts the system sends, to the receiver the app registers at its start. */
    @Test
    public void sdCardChangeReachesSubscribersOfItsIdAndOfAll() {
        Recorder sd = new Recorder(), all = new Recorder(), net = new Recorder();
        EventBus.getInstance().addListener(EventId.eSDCardStateChanged, sd);
        EventBus.getInstance().addListener(all);
        EventBus.getInstance().addListener(EventId.eNetStateChanged, net);
        // The new state is the opposite of the current one, so the broadcast is a real change: on
        // a mounted card, mounted becomes false and ACTION_MEDIA_UNMOUNTED is sent.
        boolean mounted = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
        Intent media = new Intent(mounted ? Intent.ACTION_MEDIA_MOUNTED : Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard"));
        RuntimeEnvironment.getApplication().sendBroadcast(media);
        // A second broadcast for the same state sends nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(media);
        // Delivery happens on the main looper, so nothing is recorded until it is idled.
        ShadowLooper.idleMainLooper();
        // Removed before asserting, so a failed assertion does not leave listeners on the shared
        // bus.
        EventBus.getInstance().removeListener(sd);
        EventBus.getInstance().removeListener(all);
        EventBus.getInstance().removeListener(net);
        // Two entries mean one event, so the duplicate broadcast was dropped.
        assertEquals(2, sd.got.size());
        assertSame(EventId.eSDCardStateChanged, sd.got.get(0));
        assertEquals(mounted, ((SdCardStateEvent) sd.got.get(1)).mounted);
        assertEquals(2, all.got.size());
        assertTrue(net.got.isEmpty());
    }
}
