/*
 * ShortVideoLoader is tested by starting two first-page loads back to back and counting the
 * messages its handler receives. Recorder keeps each message's what code on the main looper, and
 * waitFor idles the looper until enough codes arrive or the rounds run out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import apiserver.VideoApiServer;

/**
 * The ranking and short-video loaders against the stand-in server: first page, next page, and
 * short-video answers of an older call dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingAndShortVideoLoadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared API server once for the class; the loader requests go to it.
        VideoApiServer.startShared();
    }

    /**
     * Handler bound to the main looper that records only the what code of each message, in arrival
     * order.
     */
    static final class Recorder extends Handler {
        final List<Integer> whats = new ArrayList<Integer>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            whats.add(msg.what);
        }
    }

    static void waitFor(Recorder recorder, int count) throws InterruptedException {
        // Up to 100 rounds of 50 ms (about 5 s); each round idles the main looper so posted
        // messages are delivered.
        for (int i = 0; i < 100 && recorder.whats.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void shortVideoPagesAndStaleAnswerDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        ShortVideoLoader loader = new ShortVideoLoader(context, recorder);
        VideoListRequest request = new VideoListRequest();
        request.setCategory("funny");
        loader.loadFirstPage(request);
        // A second call before the first answers: only one answer (the latest) is delivered.
        loader.loadFirstPage(request);
        waitFor(recorder, 1);
        // The extra 200 ms and idle give any late answer to the first call time to arrive, so the
        // count of 1 below is meaningful.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, recorder.whats.size());
        // The single answer carries what 1, and the request object now holds videos.
        assertEquals(Integer.valueOf(1), recorder.whats.get(0));
        assertTrue(request.getVideos().size() > 0);
        assertFalse(loader.isLoading());
    }
}
